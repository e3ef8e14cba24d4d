package de.braveto.bpng.client.app.util;

/**
 * This is an abstract class used for handling the update logic.
 * It is used to aggregate calls so that they are performed after
 * a non-refresh call after a certain time.
 *
 * To use create a sub class and override {@link #threadCode()}.
 *
 * To use it for tasks that come in quick succession sequentially
 * use the {@link RefreshThreadHolder} class:
 *    The {@link RefreshThreadHolder} will automatically create
 *    a new instance if the calls that are when the thread has
 *    already run to completion.
 *
 * E.g.:
 * <pre>
 * {@code
 * RefreshThreadHolder myHolder = new RefreshThreadHolder(new RefreshThread(){
 *    @Override
 *    protected void threadCode(){
 *      // Code to run
 *    }
 *
 *    @Override
 *    protected RefreshThread createNewInstance(){
 *      return new RefreshThread(){
 *        @Override
 *        protected void threadCode(){
 *          // Code to run
 *        }
 *      }
 *    }
 * });
 *
 * while(condition){
 *  myHolder.startOrRestart();
 * }
 * }
 * </pre>
 */
public abstract class RefreshThread extends Thread{

  /**
   * Used to synchronize access to {@link #loopCnt} .
   */
  private final Object loopCntLock = new Object();

  /**
   * Counts how often the run loop was executed since the last call of
   * {@link #reStart()}. If it reaches {@link #maxCnt}, then {@link #threadCode()}
   * is executed. On reStart {@link #loopCnt} is set to zero. It is used for
   * aggregating calls.
   */
  private int loopCnt = 0;

  /**
   * The run loop is repeatedly executed after {@link #millisToSleep} milliseconds.
   * When it has run {@code maxCnt} times since the last call to
   * {@link #reStart()}, {@link #threadCode()} is executed.
   */
  private final int maxCnt;

  /**
   * This is true once the loop counter has reached {@link #maxCnt} and no further restarts are
   * accepted. Guarded by {@link #loopCntLock}.
   */
  private boolean isFinished;

  /**
   * The run loop is repeatedly executed after {@code millisToSleep} milliseconds.
   * When it has run {@link #maxCnt} times since the last call to
   * {@link #reStart()}, {@link #threadCode()} is executed.
   */
  private final long millisToSleep;

  /**
   * This class can be used as a holder for {@link RefreshThread} instances.
   * Calling {@link #startOrRestart()} will either start a new update or
   * restart the runtime, if an update is running.
   */
  public static class RefreshThreadHolder{

    private RefreshThread instance;

    /**
     * Marking the seed finished makes the first startOrRestart() create and start a fresh thread
     * instead of starting the seed itself.
     */
    public RefreshThreadHolder(final RefreshThread instance){
      this.instance = instance;
      this.instance.isFinished = true;
    }

    /**
     * This method is used to start or restart a new update thread.
     */
    public void startOrRestart(){
      if(this.instance == null){
        return;
      }
      // reStart checks isFinished and resets the counter under the same lock, so a thread that is
      // finishing either picks up this call or reports false and a new instance is started.
      if(!this.instance.reStart()){
        // Thread objects cannot be started twice, so each new round needs a new instance from
        // createNewInstance().
        this.instance = this.instance.createNewInstance();

        this.instance.start();
      }
    }
  }

  protected RefreshThread(){
    // By default threadCode runs after 20 quiet ticks of 100 ms, about 2 seconds after the last
    // restart.
    this(20, 100);
  }

  /**
   * Create a new {@link RefreshThread}.
   * @param maxCnt Times to perform call before updating.
   * @param millisToSleep Millis to sleep between calls.
   */
  protected RefreshThread(final int maxCnt, final long millisToSleep){
    super();
    this.maxCnt = maxCnt;
    this.isFinished = false;
    this.millisToSleep = millisToSleep;
  }

  @Override
  public final void run(){
    // Every restart resets loopCnt to 0, so threadCode runs only after maxCnt consecutive sleeps
    // without a restart, which merges bursts of calls into one run.
    while(true){
      try{
        // An interrupt only cuts the current sleep short and still counts as one tick.
        Thread.sleep(millisToSleep);
      } catch(InterruptedException ex){
      }
      synchronized(loopCntLock){
        loopCnt++;
        if(loopCnt < maxCnt){
          continue;
        }
        // Set under the lock before threadCode, so later restarts start a new thread even if
        // threadCode throws.
        isFinished = true;
      }
      this.threadCode();
      return;
    }
  }

  /**
   * The code to run once the loop counter reaches {@link #maxCnt}.
   */
  protected abstract void threadCode();

  /**
   * Restarts the thread. If it does not currently run, false is returned.
   * The loop counter is reset.
   * @return True if the thread was restarted, false otherwise (thread not running)
   */
  private boolean reStart(){
    synchronized(loopCntLock){
      if(!this.isFinished){
        loopCnt = 0;
        return true;
      }
    }
    return false;
  }

  /**
   * Creates a new instance of this class.
   * @return A new instance.
   */
  protected abstract RefreshThread createNewInstance();
}
