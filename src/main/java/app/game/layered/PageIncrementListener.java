/*
 * Steps the page selector one page forward on tap. It plays the click and raises the pip bar's
 * current index while that index is below lastIndex. Then it reports the new page as a 1-based
 * number.
 */
package app.game.layered;

import events.SoundEffect;
import events.SoundEffectHandler;

public final class PageIncrementListener implements BrickButton.ActionListener {
    public final PageSelector pager;
    public final SoundEffectHandler events;

    public PageIncrementListener(PageSelector pager, SoundEffectHandler events) {
        this.pager = pager;
        this.events = events;
    }

    @Override
    public void onAction() {
        events.playSound(SoundEffect.CLICK);
        final ProgressPipsActor pageBar = pager.pageBar;
        final int nextPage = pageBar.current;
        if (nextPage < pageBar.lastIndex) {
            pageBar.current = nextPage + 1;
            final PageSelector.PageChangeListener listener = pager.pageListener;
            if (listener != null) {
                // Example: index 2 becomes 3, whose 1-based page is 4, the new index plus one.
                listener.onPageChanged(nextPage + 1 + 1);
            }
        }
    }
}
