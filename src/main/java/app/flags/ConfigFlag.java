/*
 * Exposes a fixed set of configuration values as shared ConfigFlag constants, each tagged with an
 * integer kind that getValue switches on to pick one field to read. Kinds 1 to 25 read through
 * Z1_2.d and the remaining kinds read through X2_2.d. Every branch calls b() on the chosen field
 * and casts the result to Long, Boolean or String. Integer flags narrow the long to int before
 * boxing, while Long and Boolean flags are checked for null before being returned.
 */
package app.flags;

import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.Z2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.List;

public final class ConfigFlag implements ValueSource, OilEngineViewHolder {
    // Each instance reads the flag selected by its kind.
    public static final ConfigFlag INT_FLAG_0 = new ConfigFlag(0);
    public static final ConfigFlag LONG_FLAG_1 = new ConfigFlag(1);
    public static final ConfigFlag INT_FLAG_2 = new ConfigFlag(2);
    public static final ConfigFlag INT_FLAG_3 = new ConfigFlag(3);
    public static final ConfigFlag INT_FLAG_4 = new ConfigFlag(4);
    public static final ConfigFlag INT_FLAG_5 = new ConfigFlag(5);
    public static final ConfigFlag INT_FLAG_6 = new ConfigFlag(6);
    public static final ConfigFlag STRING_FLAG_7 = new ConfigFlag(7);
    public static final ConfigFlag LONG_FLAG_8 = new ConfigFlag(8);
    public static final ConfigFlag LONG_FLAG_9 = new ConfigFlag(9);
    public static final ConfigFlag LONG_FLAG_10 = new ConfigFlag(10);
    public static final ConfigFlag LONG_FLAG_11 = new ConfigFlag(11);
    public static final ConfigFlag LONG_FLAG_12 = new ConfigFlag(12);
    public static final ConfigFlag LONG_FLAG_13 = new ConfigFlag(13);
    public static final ConfigFlag LONG_FLAG_14 = new ConfigFlag(14);
    public static final ConfigFlag LONG_FLAG_15 = new ConfigFlag(15);
    public static final ConfigFlag LONG_FLAG_16 = new ConfigFlag(16);
    public static final ConfigFlag LONG_FLAG_17 = new ConfigFlag(17);
    public static final ConfigFlag LONG_FLAG_18 = new ConfigFlag(18);
    public static final ConfigFlag LONG_FLAG_19 = new ConfigFlag(19);
    public static final ConfigFlag INT_FLAG_20 = new ConfigFlag(20);
    public static final ConfigFlag LONG_FLAG_21 = new ConfigFlag(21);
    public static final ConfigFlag INT_FLAG_22 = new ConfigFlag(22);
    public static final ConfigFlag LONG_FLAG_23 = new ConfigFlag(23);
    public static final ConfigFlag INT_FLAG_24 = new ConfigFlag(24);
    public static final ConfigFlag LONG_FLAG_25 = new ConfigFlag(25);
    public static final ConfigFlag BOOLEAN_FLAG_26 = new ConfigFlag(26);
    public static final ConfigFlag STRING_FLAG_27 = new ConfigFlag(27);
    public static final ConfigFlag LONG_FLAG_28 = new ConfigFlag(28);
    public static final ConfigFlag INT_FLAG_29 = new ConfigFlag(29);
    /**
     * Selects the branch in getValue; it is final, so a given instance always reads the same
     * field.
     */
    public final int kind;

    /**
     * The constructor is public and does not range-check its argument, so any int is accepted, and
     * values outside 1 to 28 read the default field.
     */
    public ConfigFlag(int i) {
        this.kind = i;
    }

    /**
     * Ignores both arguments and returns null on every call.
     */
    @Override
    public String resolveOverride(String str, String str2) { return null; }

    /**
     * Nothing is cached here: each call goes through d.a(), cast to c2_2 or Z2, and then b() on
     * one of its fields.
     */
    @Override
    public Object getValue() { switch (this.kind) {
        case 1:
            List flags2 = OilGearViewHolder.allFlags;
            Long value = (Long) ((c2_2) Z1_2.d.a()).a.b();
            // getClass() is called only for its side effect: a null value throws
            // NullPointerException here rather than reaching the caller. The same pattern guards
            // every Long and Boolean branch.
            value.getClass();
            return value;
        case 2:
            List flags3 = OilGearViewHolder.allFlags;
            // The stored long is narrowed to int, which keeps only its low 32 bits, and is then
            // boxed as Integer; for example 4294967297L becomes 1 and 2147483648L becomes
            // -2147483648. Unboxing a null Long here throws NullPointerException.
            return (int) ((Long) ((c2_2) Z1_2.d.a()).y.b()).longValue();
        case 3:
            List flags4 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).B.b()).longValue();
        case 4:
            List flags5 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).x.b()).longValue();
        case 5:
            List flags6 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).D.b()).longValue();
        case 6:
            List flags7 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).h.b()).longValue();
        case 7:
            List flags8 = OilGearViewHolder.allFlags;
            // String branches make no null check, so a null from b() is returned to the caller as
            // is.
            return (String) ((c2_2) Z1_2.d.a()).H.b();
        case 8:
            List flags9 = OilGearViewHolder.allFlags;
            Long value2 = (Long) ((c2_2) Z1_2.d.a()).s.b();
            value2.getClass();
            return value2;
        case 9:
            List flags10 = OilGearViewHolder.allFlags;
            Long value3 = (Long) ((c2_2) Z1_2.d.a()).I.b();
            value3.getClass();
            return value3;
        case 10:
            List flags11 = OilGearViewHolder.allFlags;
            Long value4 = (Long) ((c2_2) Z1_2.d.a()).u.b();
            value4.getClass();
            return value4;
        case 11:
            List flags12 = OilGearViewHolder.allFlags;
            Long value5 = (Long) ((c2_2) Z1_2.d.a()).n.b();
            value5.getClass();
            return value5;
        case 12:
            List flags13 = OilGearViewHolder.allFlags;
            Long value6 = (Long) ((c2_2) Z1_2.d.a()).m.b();
            value6.getClass();
            return value6;
        case 13:
            List flags14 = OilGearViewHolder.allFlags;
            Long value7 = (Long) ((c2_2) Z1_2.d.a()).f.b();
            value7.getClass();
            return value7;
        case 14:
            List flags15 = OilGearViewHolder.allFlags;
            Long value8 = (Long) ((c2_2) Z1_2.d.a()).l.b();
            value8.getClass();
            return value8;
        case 15:
            List flags16 = OilGearViewHolder.allFlags;
            Long value9 = (Long) ((c2_2) Z1_2.d.a()).k.b();
            value9.getClass();
            return value9;
        case 16:
            List flags17 = OilGearViewHolder.allFlags;
            Long value10 = (Long) ((c2_2) Z1_2.d.a()).q.b();
            value10.getClass();
            return value10;
        case 17:
            List flags18 = OilGearViewHolder.allFlags;
            Long value11 = (Long) ((c2_2) Z1_2.d.a()).o.b();
            value11.getClass();
            return value11;
        case 18:
            List flags19 = OilGearViewHolder.allFlags;
            Long value12 = (Long) ((c2_2) Z1_2.d.a()).t.b();
            value12.getClass();
            return value12;
        case 19:
            List flags20 = OilGearViewHolder.allFlags;
            Long value13 = (Long) ((c2_2) Z1_2.d.a()).G.b();
            value13.getClass();
            return value13;
        case 20:
            List flags21 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).F.b()).longValue();
        case 21:
            List flags22 = OilGearViewHolder.allFlags;
            Long value14 = (Long) ((c2_2) Z1_2.d.a()).C.b();
            value14.getClass();
            return value14;
        case 22:
            List flags23 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).g.b()).longValue();
        case 23:
            List flags24 = OilGearViewHolder.allFlags;
            Long value15 = (Long) ((c2_2) Z1_2.d.a()).c.b();
            value15.getClass();
            return value15;
        case 24:
            List flags25 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((c2_2) Z1_2.d.a()).j.b()).longValue();
        case 25:
            List flags26 = OilGearViewHolder.allFlags;
            Long value16 = (Long) ((c2_2) Z1_2.d.a()).p.b();
            value16.getClass();
            return value16;
        case 26:
            List flags27 = OilGearViewHolder.allFlags;
            // From here on, values come from X2_2.d cast to Z2 rather than from Z1_2.d cast to
            // c2_2.
            Boolean value17 = (Boolean) ((Z2) X2_2.d.a()).a.b();
            value17.getClass();
            return value17;
        case 27:
            List flags28 = OilGearViewHolder.allFlags;
            return (String) ((Z2) X2_2.d.a()).e.b();
        case 28:
            List flags29 = OilGearViewHolder.allFlags;
            Long value18 = (Long) ((Z2) X2_2.d.a()).d.b();
            value18.getClass();
            return value18;
        // Reached by kind 29, by kind 0 and by any other value outside 1 to 28; it narrows its
        // long to int as the other INT branches do.
        default:
            List flags30 = OilGearViewHolder.allFlags;
            return (int) ((Long) ((Z2) X2_2.d.a()).c.b()).longValue();
    }
    }
}
