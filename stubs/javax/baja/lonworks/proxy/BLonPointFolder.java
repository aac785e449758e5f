// Stand-in for the Niagara LonWorks driver (not the real javax.baja API): a folder of Lon proxy
// points, whose default view is the Lon point manager.
package javax.baja.lonworks.proxy;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class BLonPointFolder extends BComponent
{
  public AgentList getAgents(Context cx)
  {
    AgentList list = super.getAgents(cx);
    list.toTop(new AgentInfo(new Type("lonworks", "LonPointManager", null)));
    return list;
  }
}
