// Stand-in for the Niagara Workbench (not the real javax.baja API): a component's views, the
// first being its default view.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AgentList
{
  public AgentList(AgentInfo... infos) { list.addAll(Arrays.asList(infos)); }

  public AgentInfo[] list() { return list.toArray(new AgentInfo[0]); }

  public void toTop(AgentInfo info)
  {
    list.remove(info);
    list.add(0, info);
  }

  public void toBottom(AgentInfo info)
  {
    list.remove(info);
    list.add(info);
  }

  private final List<AgentInfo> list = new ArrayList<AgentInfo>();
}
