/*
 * Wires the image_close view of a ConnectActivity layout to its no-argument onClick. bind looks
 * the view up as required and attaches a debouncing click listener. unbind has nothing to clear
 * because no field is set.
 */
package melratro.vison.com.gps.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import melratro.vison.com.gps.R;

public class ConnectActivity$$ViewBinder<T extends ConnectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_close, "method 'onClick'");
        // The listener forwards taps straight to target.onClick, which closes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
