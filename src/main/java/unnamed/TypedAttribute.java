/*
 * Holds one typed value parsed from a custom XML attribute set, along with whether it names a
 * method. parseAttributes reads a TypedArray, keeps the name and the last value seen, and stores
 * one TypedAttribute in the target map. setValue then puts the value into the field picked by
 * EnumConverter.ordinal(type).
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.util.HashMap;

public final class TypedAttribute {
	public int type;
	public boolean isMethod;
	// Other data values
	public int intValue;
	public float floatValue;
	public int colorValue;
	public String stringValue;
	public boolean boolValue;

	/**
	 * Copies only the type and never marks the copy as a method, so data must suit that type's
	 * cast in setValue.
	 */
	public TypedAttribute(TypedAttribute attr, Object data) {
		this.type = attr.type;
		isMethod = false;

		setValue(data);
	}

	public static void parseAttributes(Context context, XmlResourceParser xml, HashMap targetMap) {
		TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(xml), StyleableAttrs.CUSTOM_ATTRIBUTE);
		int count = array.getIndexCount();
		String name = null;
		int attrType = 0;
		boolean method = false;
		Object value = null;
		// Indices are visited in the TypedArray's order and each value index overwrites value and
		// attrType, so when several are set the last one wins; the same holds for name.
		for (int i = 0; i < count; i++) {
			int index = array.getIndex(i);
			if (index == 0) {
				name = array.getString(index);
				// the attribute name starts with an upper-case letter
				if (name != null && name.length() > 0) {
					name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
				}
			} else if (index == 10) {
				// A method name is kept as written and marks the entry as a method.
				name = array.getString(index);
				method = true;
			} else if (index == 1) {
				value = Boolean.valueOf(array.getBoolean(index, false));
				attrType = 6;
			} else if (index == 3) {
				value = Integer.valueOf(array.getColor(index, 0));
				attrType = 3;
			} else if (index == 2) {
				value = Integer.valueOf(array.getColor(index, 0));
				attrType = 4;
			} else if (index == 7) {
				// getDimension already gives pixels, so the density is not applied again.
				value = Float.valueOf(array.getDimension(index, 0.0F));
				attrType = 7;
			} else if (index == 4) {
				value = Float.valueOf(array.getDimension(index, 0.0F));
				attrType = 7;
			} else if (index == 5) {
				value = Float.valueOf(array.getFloat(index, Float.NaN));
				attrType = 2;
			} else if (index == 6) {
				value = Integer.valueOf(array.getInteger(index, -1));
				attrType = 1;
			} else if (index == 9) {
				value = array.getString(index);
				attrType = 5;
			} else if (index == 8) {
				// A reference yields its resource id; otherwise the raw integer is read, and -1
				// remains when neither is present.
				int resourceId = array.getResourceId(index, -1);
				if (resourceId == -1) {
					resourceId = array.getInt(index, -1);
				}
				value = Integer.valueOf(resourceId);
				attrType = 8;
			}
		}

		// Without both a name and a value nothing is stored; the map key is the capitalized name
		// or the method name.
		if (name != null && value != null) {
			TypedAttribute attribute = new TypedAttribute();
			attribute.type = attrType;
			attribute.isMethod = method;
			attribute.setValue(value);
			targetMap.put(name, attribute);
		}
		// recycle returns the TypedArray for reuse, so it runs last, after every read.
		array.recycle();
	}

	/**
	 * A data object of the wrong class for the chosen case throws ClassCastException; an ordinal
	 * outside 0 to 7 stores nothing.
	 */
	public final void setValue(Object data) {
		switch (EnumConverter.ordinal(type)) {
			case 0:
			case 7:
				intValue = ((Integer)data).intValue();
				return;

			case 1:
				floatValue = ((Float)data).floatValue();
				return;

			case 2:
			case 3:
				colorValue = ((Integer)data).intValue();
				return;

			case 4:
				stringValue = (String)data;
				return;

			case 5:
				boolValue = ((Boolean)data).booleanValue();
				return;

			case 6:
				floatValue = ((Float)data).floatValue();
				return;

			default:
				return;
		}
	}

	public TypedAttribute() {}
}
