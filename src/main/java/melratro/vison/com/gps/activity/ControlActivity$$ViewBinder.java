/*
 * Connects ControlActivity's widget fields and click handling to the inflated layout. bind looks
 * up each view by its R.id in source, casts it to the field's declared type and stores it on
 * target. For thirteen views it also installs a listener that forwards the click to
 * target.OnClick, which switches on the view's id. unbind clears the same stored fields. bind must
 * run after the layout exists, which ControlActivity.onCreate ensures by calling ButterKnife.bind
 * after setContentView.
 */
package melratro.vison.com.gps.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import melratro.vison.com.gps.R;

/**
 * Typed on ControlActivity or a subclass so each assignment writes the activity's fields directly,
 * which is why those fields must stay package-visible rather than private.
 */
public class ControlActivity$$ViewBinder<T extends melratro.vison.com.gps.activity.ControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, carrying the quoted description, when the id is absent from source,
    // so a layout missing any of these ids stops binding at that view; castView reports a type
    // mismatch with the same text.
    view = finder.findRequiredView(source, R.id.rocker_left, "field 'leftRocker'");
    target.leftRocker = finder.castView(view, R.id.rocker_left, "field 'leftRocker'");
    view = finder.findRequiredView(source, R.id.rocker_right, "field 'rightRocker'");
    target.rightRocker = finder.castView(view, R.id.rocker_right, "field 'rightRocker'");
    view = finder.findRequiredView(source, R.id.trackView, "field 'trackView'");
    target.trackView = finder.castView(view, R.id.trackView, "field 'trackView'");
    view = finder.findRequiredView(source, R.id.imageBg, "field 'imageBg'");
    target.imageBg = finder.castView(view, R.id.imageBg, "field 'imageBg'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // A view with both a field and a click handler is looked up once: the same View object gets
    // the field and the listener, and the description names both so an error says which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.speed, "field 'speedBtn' and method 'OnClick'");
    target.speedBtn = finder.castView(view, R.id.speed, "field 'speedBtn'");
    // DebouncingOnClickListener ignores a click that comes before the re-enable posted by the
    // previous click has run, so a fast double tap reaches OnClick once; the clicked view is
    // passed on so OnClick can tell buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vr_mode, "field 'vrBtn' and method 'OnClick'");
    target.vrBtn = finder.castView(view, R.id.vr_mode, "field 'vrBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video, "field 'videoBtn' and method 'OnClick'");
    target.videoBtn = finder.castView(view, R.id.video, "field 'videoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reverse, "field 'revBtn' and method 'OnClick'");
    target.revBtn = finder.castView(view, R.id.reverse, "field 'revBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fly_line, "field 'flyLine' and method 'OnClick'");
    target.flyLine = finder.castView(view, R.id.fly_line, "field 'flyLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_time_button, "field 'videoTimeButton'");
    target.videoTimeButton = finder.castView(view, R.id.video_time_button, "field 'videoTimeButton'");
    view = finder.findRequiredView(source, R.id.layout_middle, "field 'middleLayout'");
    target.middleLayout = finder.castView(view, R.id.layout_middle, "field 'middleLayout'");
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.photo_anim, "field 'photoAnim'");
    target.photoAnim = finder.castView(view, R.id.photo_anim, "field 'photoAnim'");
    view = finder.findRequiredView(source, R.id.mode_switch, "field 'modeSwitchBtn' and method 'OnClick'");
    target.modeSwitchBtn = finder.castView(view, R.id.mode_switch, "field 'modeSwitchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gravity, "field 'gravityBtn' and method 'OnClick'");
    target.gravityBtn = finder.castView(view, R.id.gravity, "field 'gravityBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.camera, "field 'photoBtn' and method 'OnClick'");
    target.photoBtn = finder.castView(view, R.id.camera, "field 'photoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The text_* labels are bound only as fields with no listener; ControlActivity.helpView fills
    // or blanks them.
    view = finder.findRequiredView(source, R.id.text_return, "field 'returnText'");
    target.returnText = finder.castView(view, R.id.text_return, "field 'returnText'");
    view = finder.findRequiredView(source, R.id.text_on_off, "field 'onOffText'");
    target.onOffText = finder.castView(view, R.id.text_on_off, "field 'onOffText'");
    view = finder.findRequiredView(source, R.id.text_speed, "field 'speedText'");
    target.speedText = finder.castView(view, R.id.text_speed, "field 'speedText'");
    view = finder.findRequiredView(source, R.id.text_gravity, "field 'gravityText'");
    target.gravityText = finder.castView(view, R.id.text_gravity, "field 'gravityText'");
    view = finder.findRequiredView(source, R.id.text_fly_line, "field 'lineText'");
    target.lineText = finder.castView(view, R.id.text_fly_line, "field 'lineText'");
    view = finder.findRequiredView(source, R.id.text_switch, "field 'switchText'");
    target.switchText = finder.castView(view, R.id.text_switch, "field 'switchText'");
    view = finder.findRequiredView(source, R.id.text_reverse, "field 'reverseText'");
    target.reverseText = finder.castView(view, R.id.text_reverse, "field 'reverseText'");
    view = finder.findRequiredView(source, R.id.text_vr, "field 'vrText'");
    target.vrText = finder.castView(view, R.id.text_vr, "field 'vrText'");
    view = finder.findRequiredView(source, R.id.text_camera, "field 'cameraText'");
    target.cameraText = finder.castView(view, R.id.text_camera, "field 'cameraText'");
    view = finder.findRequiredView(source, R.id.text_video, "field 'videoText'");
    target.videoText = finder.castView(view, R.id.text_video, "field 'videoText'");
    view = finder.findRequiredView(source, R.id.text_album, "field 'albumText'");
    target.albumText = finder.castView(view, R.id.text_album, "field 'albumText'");
    view = finder.findRequiredView(source, R.id.text_help, "field 'helpText'");
    target.helpText = finder.castView(view, R.id.text_help, "field 'helpText'");
    // help_img both shows the help overlay image and closes it, since its click reaches OnClick,
    // which calls helpView(false).
    view = finder.findRequiredView(source, R.id.help_img, "field 'helpImg' and method 'OnClick'");
    target.helpImg = finder.castView(view, R.id.help_img, "field 'helpImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // on_off's click is what starts and stops ControlActivity's SendControlThread.
    view = finder.findRequiredView(source, R.id.on_off, "field 'onOffBtn' and method 'OnClick'");
    target.onOffBtn = finder.castView(view, R.id.on_off, "field 'onOffBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back, album and btn_home_help have no field in ControlActivity, so only a listener is
    // attached and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.album, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home_help, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity stops referring to the views; the click
   * listeners remain on the views, and any later use of these fields in ControlActivity meets
   * null.
   */
  @Override
  public void unbind(T target) {
    target.leftRocker = null;
    target.rightRocker = null;
    target.trackView = null;
    target.imageBg = null;
    target.progressBar = null;
    target.speedBtn = null;
    target.vrBtn = null;
    target.videoBtn = null;
    target.revBtn = null;
    target.flyLine = null;
    target.videoTimeButton = null;
    target.middleLayout = null;
    target.leftImg = null;
    target.rightImg = null;
    target.photoAnim = null;
    target.modeSwitchBtn = null;
    target.gravityBtn = null;
    target.photoBtn = null;
    target.returnText = null;
    target.onOffText = null;
    target.speedText = null;
    target.gravityText = null;
    target.lineText = null;
    target.switchText = null;
    target.reverseText = null;
    target.vrText = null;
    target.cameraText = null;
    target.videoText = null;
    target.albumText = null;
    target.helpText = null;
    target.helpImg = null;
    target.onOffBtn = null;
  }
}
