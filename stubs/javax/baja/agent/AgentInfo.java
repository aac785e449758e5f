// Stand-in for the Niagara Workbench (not the real javax.baja API): one view of a component.
package javax.baja.agent;

import javax.baja.sys.Type;

public final class AgentInfo
{
  public AgentInfo(Type agentType) { this.agentType = agentType; }

  public Type getAgentType() { return agentType; }

  private final Type agentType;
}
