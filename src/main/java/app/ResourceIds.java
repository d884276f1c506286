/*
 * Holds styleable attribute id arrays; the primary set is taken from a generated R styleable
 * array, the others are literal single-entry arrays.
 */
package app;

public final class ResourceIds {

    public static final int[] attrIdsPrimary = com.sylatix.smartdata.R.styleable.FormFieldView; // was {2130903171, 2130903451, 2130903650}: attr ids of another resource table
    public static final int[] attrIdsSecondary = {2130903656};
    public static final int[] attrIdsTertiary = {2130903902};

    public static final int[] attrIdsQuaternary = {2130903706};
}
