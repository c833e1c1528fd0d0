/*
 * Steps the page selector one page back on tap. It plays the click and lowers the pip bar's
 * current index unless that index is already 0. Then it reports the new page as a 1-based number.
 */
package app.game.layered;

import events.SoundEffect;
import events.SoundEffectHandler;

public final class PageDecrementListener implements BrickButton.ActionListener {
    public final PageSelector pager;
    public final SoundEffectHandler events;

    public PageDecrementListener(PageSelector pager, SoundEffectHandler events) {
        this.pager = pager;
        this.events = events;
    }

    @Override
    public void onAction() {
        events.playSound(SoundEffect.CLICK);
        final ProgressPipsActor pageBar = pager.pageBar;
        final int previousPage = pageBar.current;
        if (previousPage > 0) {
            pageBar.current = previousPage - 1;
            final PageSelector.PageChangeListener listener = pager.pageListener;
            if (listener != null) {
                // Example: current was 3 and is now 2, so the 1-based page is 3, the old index.
                listener.onPageChanged(previousPage);
            }
        }
    }
}
