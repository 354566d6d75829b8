/*
 * Forwards each click, with its View, to openInvite on the TodayTaskActivity.TaskHolder captured
 * at creation; the private constructor leaves create as the entry point.
 */
package com.lorrinor.read.ui.user;

import android.view.View;

final class TaskHolderFourthClickListener implements View.OnClickListener {
  private final TodayTaskActivity.TaskHolder holder;

  private TaskHolderFourthClickListener(TodayTaskActivity.TaskHolder holder) {  
    this.holder = holder;
  }

  public static View.OnClickListener create(TodayTaskActivity.TaskHolder holder) {  
    return new TaskHolderFourthClickListener(holder);
  }

  @Override
  public void onClick(View view) {  
    this.holder.openInvite(view);
  }

}
