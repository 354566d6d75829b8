/*
 * On click, calls showCodeInput with the clicked View on the TodayTaskActivity.TaskHolder given to
 * create, which is the only way to build one.
 */
package com.lorrinor.read.ui.user;

import android.view.View;

final class TaskHolderSecondClickListener implements View.OnClickListener {
  private final TodayTaskActivity.TaskHolder holder;

  private TaskHolderSecondClickListener(TodayTaskActivity.TaskHolder holder) {  
    this.holder = holder;
  }

  public static View.OnClickListener create(TodayTaskActivity.TaskHolder holder) {  
    return new TaskHolderSecondClickListener(holder);
  }

  @Override
  public void onClick(View view) {  
    this.holder.showCodeInput(view);
  }

}
