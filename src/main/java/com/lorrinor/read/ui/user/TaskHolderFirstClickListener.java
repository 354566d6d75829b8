/*
 * Click listener that forwards the clicked View to goHome on the TodayTaskActivity.TaskHolder it
 * was created with; instances come only from create.
 */
package com.lorrinor.read.ui.user;

import android.view.View;

final class TaskHolderFirstClickListener implements View.OnClickListener {
  private final TodayTaskActivity.TaskHolder holder;

  private TaskHolderFirstClickListener(TodayTaskActivity.TaskHolder holder) {  
    this.holder = holder;
  }

  public static View.OnClickListener create(TodayTaskActivity.TaskHolder holder) {  
    return new TaskHolderFirstClickListener(holder);
  }

  @Override
  public void onClick(View view) {  
    this.holder.goHome(view);
  }

}
