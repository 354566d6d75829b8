/*
 * Routes a click to onBindClick, passing the clicked View, on the TodayTaskActivity.TaskHolder
 * stored at creation; build instances through create.
 */
package com.lorrinor.read.ui.user;

import android.view.View;

final class TaskHolderThirdClickListener implements View.OnClickListener {
  private final TodayTaskActivity.TaskHolder holder;

  private TaskHolderThirdClickListener(TodayTaskActivity.TaskHolder holder) {  
    this.holder = holder;
  }

  public static View.OnClickListener create(TodayTaskActivity.TaskHolder holder) {  
    return new TaskHolderThirdClickListener(holder);
  }

  @Override
  public void onClick(View view) {  
    this.holder.onBindClick(view);
  }

}
