/*
 * Immutable pair of an amount and a unit, with value equality and a short display form.
 */
package model;

public final class Measure {
    public final double amount;
    public final String unit;

    public Measure(double amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Measure)) {
            return false;
        }
        Measure measure = (Measure)object;
        // Double.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which
        // matches Double.hashCode.
        if (Double.compare(this.amount, measure.amount) != 0) return false;
        if (!this.unit.equals(measure.unit)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from the same fields as equals, so equal measures hash alike.
        return 31 * Double.hashCode(this.amount) + this.unit.hashCode();
    }

    @Override
    public final String toString() {
        // A zero or negative amount shows only the unit. Otherwise the amount comes first: (2.0,
        // "L") gives "2 L" and (2.5, "L") gives "2.5 L".
        String text = this.unit;
        if (amount > 0.0) {
            StringBuilder builder = new StringBuilder();
            // whole amounts are shown without a decimal part
            if (amount % 1.0 == 0.0) {
                builder.append((int)amount);
            } else {
                builder.append(amount);
            }
            builder.append(" ");
            builder.append(this.unit);
            text = builder.toString();
        }
        return text;
    }
}
