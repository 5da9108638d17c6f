// Stand-in for FloatingView (jp.co.recruit_lifestyle.android.floatingview, not served; the app's fork): what the floating view reports.
package jp.co.recruit_lifestyle.android.floatingview;

public interface FloatingViewListener {
    /** The view was dropped on the trash. */
    void onFinishFloatingView();

    /** The view was tapped. */
    void onClickFloatingView();

    /** The view was double-tapped: the user asks for the full-screen player. */
    void onOpenFullScreen();
}
