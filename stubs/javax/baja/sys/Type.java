// Stand-in for the Niagara station (not the real javax.baja API): a type named module:Name.
package javax.baja.sys;

public final class Type
{
  public Type(String module, String name, Class<?> typeClass)
  {
    this.module = module;
    this.name = name;
    this.typeClass = typeClass;
  }

  public Class<?> getTypeClass() { return typeClass; }
  public String toString() { return module + ":" + name; }

  private final String module;
  private final String name;
  private final Class<?> typeClass;
}
