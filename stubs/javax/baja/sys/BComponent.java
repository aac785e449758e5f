// Stand-in for the Niagara station (not the real javax.baja API): a component with change events,
// a running state, actions invoked through their do<Action> handlers, links and agents.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;

public class BComponent extends BComplex
{
  /**
   * Both newAction forms ignore flags in this stub, unlike Niagara, which keeps them on the action
   * slot.
   */
  protected static Action newAction(int flags, BFacets facets) { return new Action(null, facets); }

  protected static Action newAction(int flags, BValue defaultArg, BFacets facets)
  {
    return new Action(defaultArg, facets);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponent.class);

////////////////////////////////////////////////////////////////
// Dynamic slots and links
////////////////////////////////////////////////////////////////

  public void add(String name, BValue value) { add(name, value, 0); }

  /**
   * The flags are ignored here, while Niagara sets them on the new dynamic slot.
   */
  public void add(String name, BValue value, int flags)
  {
    addSlot(name, value);
    // A link slot starts carrying the source property's changes into this component.
    if (value instanceof BLink)
    {
      BLink link = (BLink)value;
      link.target = this;
      link.source.links.add(link);
    }
  }

  public void remove(String name) { removeSlot(name); }

  public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return new BLink(source, sourceSlot.getName(), targetSlot);
  }

  void fire(Property prop, Context cx)
  {
    changed(prop, cx);
    for (BLink link : new ArrayList<BLink>(links))
      if (link.sourceSlot.equals(prop.getName()))
        link.target.change(link.target.slot(link.targetSlot), copy(get(prop)), null);
  }

////////////////////////////////////////////////////////////////
// Lifecycle and callbacks
////////////////////////////////////////////////////////////////

  public boolean isRunning() { return running; }

  public void start() throws Exception
  {
    running = true;
    started();
    for (BComponent child : children()) child.start();
  }

  public void stop() throws Exception
  {
    for (BComponent child : children()) child.stop();
    running = false;
    stopped();
  }

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void changed(Property prop, Context cx) {}

  /** Calls the component's do<Action> handler, with the action's default argument when none is given. */
  public void invoke(Action action, BValue arg, Context cx)
  {
    if (arg == null && action.defaultArg != null) arg = action.defaultArg.newCopy();
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    Object[] args = (arg == null) ? new Object[0] : new Object[] { arg };
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) continue;
      try
      {
        m.invoke(this, args);
        return;
      }
      catch (InvocationTargetException e)
      {
        throw new RuntimeException(e.getCause());
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new NoSuchSlotException(name);
  }

////////////////////////////////////////////////////////////////
// Presentation
////////////////////////////////////////////////////////////////

  public BFacets getSlotFacets(Slot slot) { return slot.getFacets(); }

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  /**
   * This stub always returns these two agents, whereas Niagara looks a component's agents up in
   * its registry.
   */
  public AgentList getAgents(Context cx)
  {
    return new AgentList(new AgentInfo(new Type("wiresheet", "WireSheet", null)),
                         new AgentInfo(new Type("workbench", "PropertySheet", null)));
  }

  private List<BComponent> children()
  {
    List<BComponent> list = new ArrayList<BComponent>();
    for (Object v : values.values())
      if (v instanceof BComponent) list.add((BComponent)v);
    return list;
  }

  private boolean running;
  private final List<BLink> links = new ArrayList<BLink>();
}
