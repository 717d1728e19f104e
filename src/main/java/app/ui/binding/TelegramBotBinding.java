package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.ui.widget.TelegramBotSectionView;
import com.daltabex.payway.ui.widget.TelegramBotView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a CoordinatorLayout root holding a MotionLayout, a nested scroll view, a list, two
 * custom views and two nested bindings.
 */
public final class TelegramBotBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TelegramBotView botView;

    @NonNull
    public final TelegramBotHeaderBinding headerView;

    /**
     * A second CoordinatorLayout besides rootView. Both share a type, so constructor order is the
     * only thing that keeps them apart.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final NestedScrollView nestedScroll;

    /**
     * headerView and contentSection are nested binding objects, not views.
     */
    @NonNull
    public final ListSectionBinding contentSection;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TelegramBotSectionView sectionView;

    /**
     * Stores nine arguments as given. The two CoordinatorLayout parameters are first and fourth.
     */
    public TelegramBotBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull TelegramBotView botView, @NonNull TelegramBotHeaderBinding headerView,
                              @NonNull CoordinatorLayout coordinator, @NonNull MotionLayout motionLayout,
                              @NonNull NestedScrollView nestedScroll, @NonNull ListSectionBinding contentSection,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TelegramBotSectionView sectionView) {
        this.rootView = rootView;
        this.botView = botView;
        this.headerView = headerView;
        this.coordinator = coordinator;
        this.motionLayout = motionLayout;
        this.nestedScroll = nestedScroll;
        this.contentSection = contentSection;
        this.recyclerView = recyclerView;
        this.sectionView = sectionView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
