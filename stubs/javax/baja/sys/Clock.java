// Stand-in for the Niagara station (not the real javax.baja API): the station clock and its
// timers, which invoke an action on a component once after a delay.
package javax.baja.sys;

import java.util.Timer;
import java.util.TimerTask;

public final class Clock
{
  public static long millis() { return System.currentTimeMillis(); }

  public static Ticket schedule(final BComponent component, BRelTime delay, final Action action, final BValue arg)
  {
    TimerTask task = new TimerTask()
    {
      public void run() { component.invoke(action, arg, null); }
    };
    TIMER.schedule(task, Math.max(0, delay.getMillis()));
    return new Ticket(task);
  }

  public static final class Ticket
  {
    Ticket(TimerTask task) { this.task = task; }

    public void cancel() { task.cancel(); }

    private final TimerTask task;
  }

  private static final Timer TIMER = new Timer("Clock", true);
}
