/*
 * A check box that can tint its button from three theme colors. Turning useMaterialThemeColors on
 * builds a four-state tint list once and passes it to b_2.a_2.c; turning it off passes null. On
 * attach, the tint is applied again when the flag is on but b_2.a_2.a(this) returns null.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import p.q_2;

import x1.b_2;

public final class ThemedCheckBox extends q_2 {
    /**
     * Rows line up with the tint array: enabled checked, enabled unchecked, disabled checked and
     * disabled unchecked; a negative attribute means that state must be absent.
     */
    public static final int[][] CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    @Nullable
    public ColorStateList buttonTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on the first call and cached, so later calls return the same list object.
        if (this.buttonTintList == null) {
            int color = I4.a_2.a(2130968922, this);
            int color2 = I4.a_2.a(2130968936, this);
            int color3 = I4.a_2.a(2130968952, this);
            int[] iArr = new int[4];
            // Enabled checked uses weight 1.0 with color, enabled unchecked uses 0.54 with color2,
            // and both disabled states use 0.38 with color2, each passed to I4.a_2.d with color3.
            iArr[0] = I4.a_2.d(1.0f, color3, color);
            iArr[1] = I4.a_2.d(0.54f, color3, color2);
            iArr[2] = I4.a_2.d(0.38f, color3, color2);
            iArr[3] = I4.a_2.d(0.38f, color3, color2);
            this.buttonTintList = new ColorStateList(CHECKED_STATES, iArr);
        }
        return this.buttonTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only when the flag is already on and b_2.a_2.a(this) returns null.
        if (this.useMaterialThemeColors && b_2.a_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            b_2.a_2.c(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null here drops the tint that was set, but the cached list is kept for a
            // later switch back on.
            b_2.a_2.c(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
