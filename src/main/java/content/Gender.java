/*
 * Two genders, each pairing a numeric id with integer icon and background values.
 */
package content;

public enum Gender {

    Boy(1, 2131689602, 2131689601),

    Girl(2, 2131689505, 2131689504);

    public int id, icon, background;

    Gender(int id, int icon, int background) {
        this.id = id;
        this.icon = icon;
        this.background = background;
    }

}
