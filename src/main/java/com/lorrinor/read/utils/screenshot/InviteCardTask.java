/*
 * Builds an invite-friends card from the share_img layout, with one of six backgrounds chosen at
 * random and the invite code in its text view, then submits it to ImageSaver for capture.
 * setInviteCode must be called before the task is queued, because render reads the code.
 */
package com.lorrinor.read.utils.screenshot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyu.wang.readbook.R;

import java.util.Random;

/**
 * create share image for invite friends
 */
public class InviteCardTask extends ImageTask {
  private View cardView;
  private TextView inviteCodeView;
  private RelativeLayout cardLayout;
  private String inviteCode;
  private int[] backgrounds = {
      R.drawable.share_1,
      R.drawable.share_2,
      R.drawable.share_3,
      R.drawable.share_4,
      R.drawable.share_5,
      R.drawable.share_6,
  };

  public InviteCardTask(ViewGroup container) {
    super(container);
  }

  @Override
  public View getView() {
    return cardView;
  }

  @Override
  protected void render(ImageSaver.ImageCallback callback) throws Exception {
    // Inflated against the container for layout params but not attached, so the card stays
    // off-screen; path is never set, so the capture is not written to a file.
    cardView = LayoutInflater.from(context).inflate(R.layout.share_img, container, false);
    inviteCodeView = (TextView) cardView.findViewById(R.id.txt_invite_code);
    cardLayout = (RelativeLayout) cardView.findViewById(R.id.rel_bag);
    int i = new Random().nextInt(backgrounds.length);
    cardLayout.setBackgroundResource(backgrounds[i]);
    inviteCodeView.setText(this.inviteCode);
    submit(callback);
  }

  public void setInviteCode(String code) {
    this.inviteCode = code;
  }
}
