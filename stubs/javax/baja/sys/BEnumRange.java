// Stand-in for the Niagara station (not the real javax.baja API): the ordinals and tags of an enum.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class BEnumRange extends BValue
{
  /** The range of a frozen enum: its constants, in the order they are declared. */
  public static BEnumRange make(Type type)
  {
    List<BEnum> values = new ArrayList<BEnum>();
    List<String> tags = new ArrayList<String>();
    try
    {
      for (Field f : type.getTypeClass().getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !type.getTypeClass().isAssignableFrom(f.getType())) continue;
        values.add((BEnum)f.get(null));
        tags.add(f.getName());
      }
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
    return new BEnumRange(values.toArray(new BEnum[0]), tags.toArray(new String[0]));
  }

  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    BEnum[] values = new BEnum[ordinals.length];
    for (int i = 0; i < ordinals.length; i++) values[i] = BDynamicEnum.make(ordinals[i]);
    return new BEnumRange(values, tags);
  }

  private BEnumRange(BEnum[] values, String[] tags)
  {
    this.values = values;
    this.tags = tags;
  }

  /** The value of an ordinal in this range; the flag is taken for the caller's form and not read. */
  public BEnum get(int ordinal, boolean flag) { return values[indexOf(ordinal)]; }

  public BEnum get(String tag)
  {
    for (int i = 0; i < tags.length; i++)
      if (tags[i].equals(tag)) return values[i];
    throw new IllegalArgumentException("No tag " + tag + " in range");
  }

  String getTag(int ordinal) { return tags[indexOf(ordinal)]; }

  private int indexOf(int ordinal)
  {
    for (int i = 0; i < values.length; i++)
      if (values[i].getOrdinal() == ordinal) return i;
    throw new IllegalArgumentException("No ordinal " + ordinal + " in range");
  }

  private final BEnum[] values;
  private final String[] tags;
}
