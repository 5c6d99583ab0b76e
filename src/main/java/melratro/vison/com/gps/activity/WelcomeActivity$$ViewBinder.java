/*
 * Connects WelcomeActivity's views to its code. version_tv is both stored in the versionTv field
 * and made clickable, while btn_video, button_start and btn_help only get click listeners. Every
 * listener forwards the tapped view to the single onClick(View), which switches on its id. Each
 * lookup is required, so a layout lacking any of these ids makes binding fail.
 */
package melratro.vison.com.gps.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import melratro.vison.com.gps.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv' and method 'onClick'");
        // The same view found above is stored in the field, so the handler can rewrite the version
        // text later.
        target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_video, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button_start, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_help, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // versionTv is the only bound field, so it is the only thing cleared; code reading it
        // afterwards must handle null, as the handler does.
        target.versionTv = null;
    }
}
