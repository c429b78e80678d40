/*
 * Holds one selectable region as an id, a display title and a subdomain prefix; toString returns
 * the title so a plain adapter can list it.
 */
package app.network;

/**
 * One province of the sign-up picker. subDomain ends in "." and is put in front of the base host.
 */
public class RegionItem {
    public int id;
    public String title;
    public String subDomain;

    public RegionItem(int id, String title, String subDomain) {
        this.id = id;
        this.title = title;
        this.subDomain = subDomain;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return title;
    }
}
