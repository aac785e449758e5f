// Stand-in for the Niagara station (not the real javax.baja API): a value made of named slots.
// Each instance holds its own copy of every frozen slot's default; a change inside a struct is
// reported to the component property that holds it.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BComplex extends BValue
{
  protected BComplex()
  {
    for (Slot s : frozenSlots(getClass()))
      if (s instanceof Property)
      {
        Property p = (Property)s;
        slots.put(p.getName(), p);
        put(p, copy(p.defaultValue));
      }
  }

  protected static Property newProperty(int flags, BValue defaultValue, BFacets facets)
  {
    return new Property(null, defaultValue, facets, true);
  }

  protected static Property newProperty(int flags, String defaultValue, BFacets facets)
  {
    return new Property(null, defaultValue, facets, true);
  }

  public Object get(Property prop) { return values.get(slot(prop).getName()); }

  /** The value of the slot with this name, or null where there is none. */
  public Object get(String name) { return values.get(name); }

  public String getString(Property prop) { return (String)get(prop); }

  public void set(Property prop, BValue value, Context cx) { change(slot(prop), value, cx); }

  public void setString(Property prop, String value, Context cx) { change(slot(prop), value, cx); }

  public BValue newCopy()
  {
    try
    {
      BComplex c = getClass().getDeclaredConstructor().newInstance();
      for (Property p : slots.values())
      {
        if (p.isFrozen()) c.put(p, copy(values.get(p.getName())));
        else c.addSlot(p.getName(), copy(values.get(p.getName())));
      }
      return c;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

////////////////////////////////////////////////////////////////
// Station internals
////////////////////////////////////////////////////////////////

  /** Resolves a slot by name, so a property of another type with the same name finds this one's. */
  Property slot(Slot s)
  {
    Property p = slots.get(s.getName());
    if (p == null) throw new NoSuchSlotException(s.getName());
    return p;
  }

  void change(Property prop, Object value, Context cx)
  {
    put(prop, value);
    fire(prop, cx);
  }

  /** A struct reports its change as a change of the property that holds it. */
  void fire(Property prop, Context cx)
  {
    if (parent != null) parent.fire(propInParent, cx);
  }

  void addSlot(String name, Object value)
  {
    if (slots.containsKey(name)) throw new IllegalArgumentException("Duplicate slot: " + name);
    Property p = new Property(name, value, null, false);
    slots.put(name, p);
    put(p, value);
  }

  void removeSlot(String name)
  {
    slots.remove(name);
    values.remove(name);
  }

  private void put(Property prop, Object value)
  {
    values.put(prop.getName(), value);
    if (value instanceof BComplex)
    {
      ((BComplex)value).parent = this;
      ((BComplex)value).propInParent = prop;
    }
  }

  static Object copy(Object value)
  {
    return (value instanceof BValue) ? ((BValue)value).newCopy() : value;
  }

  /** The static slots of a class and its superclasses, each named after its field. */
  static List<Slot> frozenSlots(Class<?> c)
  {
    List<Slot> list = new ArrayList<Slot>();
    if (c.getSuperclass() != null) list.addAll(frozenSlots(c.getSuperclass()));
    for (Field f : c.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot s = (Slot)f.get(null);
        if (s == null) continue;
        if (s.name == null) s.name = f.getName();
        list.add(s);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    return list;
  }

  private final Map<String, Property> slots = new LinkedHashMap<String, Property>();
  final Map<String, Object> values = new LinkedHashMap<String, Object>();
  private BComplex parent;
  private Property propInParent;
}
