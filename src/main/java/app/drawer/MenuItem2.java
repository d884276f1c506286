/*
 * Immutable drawer entry that holds a title, an icon resource id and a navigation object, with
 * equality, hashing and text built from all three. The constructor rejects a null title or a null
 * navigation object, so hashCode can call hashCode on both without null checks.
 */
package app.drawer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {

    public final String title;
    public final int iconRes;
    public final k.z.b.a<kotlin.Unit> navComponent;

    public MenuItem2(
            String itemTitle, int iconRes,
            k.z.b.a<kotlin.Unit> navComponent
    ) {
        Intrinsics.checkNotNullParameter(itemTitle, "itemTitle");

        Intrinsics.checkNotNullParameter(navComponent, "navComponent");

        this.title = itemTitle;
        this.iconRes = iconRes;
        this.navComponent = navComponent;
    }

    /**
     * Two items are equal only when the titles match, the icon ids match and the navigation
     * objects are equal by their own equals.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 other = (MenuItem2) o;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (this.iconRes != other.iconRes) {
            return false;
        }

        if (!Intrinsics.areEqual(this.navComponent, other.navComponent)) {
            return false;
        }
        return true;
    }

    /**
     * The fields are combined in order with a multiplier of 31. For example, a title hash of 7, an
     * icon id of 2 and a navigation hash of 3 give (7*31+2)*31+3 = 6792.
     */
    public final int hashCode() {
        int result = this.title.hashCode();
        result = result * 31 + this.iconRes;

        result = result * 31 + this.navComponent.hashCode();
        return result;
    }

    public final String toString() {
        return "MenuItem(itemTitle=" + this.title + ", itemIcon=" + this.iconRes + ", navComponent=" + this.navComponent + ')';
    }
}
