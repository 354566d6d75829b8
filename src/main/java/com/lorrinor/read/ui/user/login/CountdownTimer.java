/*
 * Counts whole seconds down on a daemon java.util.Timer and delivers the results through a Handler
 * bound to the constructing thread's Looper, so listener calls happen there and not on the timer
 * thread. Message what 1 carries the seconds left in arg1, and what 2 marks the end. state keeps
 * the last phase (0 never run, 1 ticking, 2 ended, 3 stopped) so notifyCurrentState can replay it.
 * start must be called before any counting happens.
 */
package com.lorrinor.read.ui.user.login;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

  private Timer timer;
  private TimerTask timerTask;
  private int remainingSeconds;
  int state = 0;
  CountdownListener listener;
  private Handler handler;

  public CountdownTimer(CountdownListener listener) {
    this.listener = listener;
    this.handler = new android.os.Handler(new android.os.Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
          if (null != listener) {
            listener.onTick(msg.arg1);
          }
        } else if (msg.what == 2) {
          if (null != listener) {
            listener.onFinish();
          }
          // Stopping here cancels the timer once the end is reached, and leaves state at 3 rather
          // than 2.
          stop();
        } else {
          return false;
        }
        return true;
      }
    });
  }

  public void notifyCurrentState() {
    if (state == 1) {
      if (null != listener) {
        listener.onTick(remainingSeconds);
      }
    } else if (state == 2 || state == 3) {
      if (null != listener) {
        listener.onFinish();
      }
    }
  }

  public void start(final int totalSeconds) {
    stop();
    this.remainingSeconds = totalSeconds;
    timer = new Timer(true);
    timerTask = new TimerTask() {
      @Override
      public void run() {
        if (remainingSeconds > 0) {
          android.os.Message msg = handler.obtainMessage();
          msg.what = 1;
          msg.arg1 = remainingSeconds;
          state = 1;
          handler.sendMessage(msg);
        } else {
          android.os.Message msg = handler.obtainMessage();
          msg.what = 2;
          state = 2;
          remainingSeconds = 60;
          handler.sendMessage(msg);
        }
        remainingSeconds--;
      }
    };
    // The first run has no delay: start(2) delivers tick 2 at 0 s and tick 1 at 1 s, then the end
    // message at 2 s.
    timer.schedule(timerTask, 0, 1000);
  }

  public void stop() {
    // Does nothing when no count is running, so state keeps its value.
    if (null != timerTask && null != timer) {
      timerTask.cancel();
      timerTask = null;
      timer.cancel();
      // Removes all canceled tasks from the task queue
      timer.purge();
      timer = null;
      state = 3;
    }
  }

  public interface CountdownListener {
    void onTick(int leftSeconds);

    void onFinish();
  }
}
