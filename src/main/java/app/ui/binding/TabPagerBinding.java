/*
 * Binds an invite-friends screen under a CoordinatorLayout root. It holds a share button, a
 * loading panel wrapped as a ProgressBinding, tabs and a ViewPager. Each of the four parts is
 * reachable through two fields: a generic name and an invite-friends name. The constructor points
 * both at the same object, so changes through one name show through the other.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.daltabex.payway.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final ProgressBinding toolbarPanel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager view;

  /** The invite-friends screen's names for the same views: pager, tabs, share button, progress. */
  @NonNull
  public final ViewPager vpInviteFriends;

  /**
   * tabInviteFriends refers to the same TabLayout as tabs, because both are set from one
   * constructor argument.
   */
  @NonNull
  public final TabLayout tabInviteFriends;

  @NonNull
  public final MaterialButton btnInviteFriends;

  @NonNull
  public final ProgressBinding loadingLayout;

  public TabPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton action,
      @NonNull ProgressBinding toolbarPanel, @NonNull TabLayout tabs, @NonNull ViewPager view) {
    this.rootView = rootView;
    this.action = action;
    this.toolbarPanel = toolbarPanel;
    this.tabs = tabs;
    this.view = view;
    // The alias fields are set from the same arguments as the primary fields, and as final fields
    // they can never drift apart.
    this.vpInviteFriends = view;
    this.tabInviteFriends = tabs;
    this.btnInviteFriends = action;
    this.loadingLayout = toolbarPanel;
  }

  /**
   * Binds fragment_invite_friends: the share button btnInviteFriends, the progress loadingLayout,
   * the tabs tabInviteFriends and the pager vpInviteFriends under a CoordinatorLayout root.
   */
  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order button, loading panel, tabs, pager. The first null breaks out
      // with id naming that view.
      id = R.id.btnInviteFriends;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.tabInviteFriends;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.vpInviteFriends;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // Unlike SearchListBinding, this method calls ProgressBinding.bind only after all four
      // lookups have succeeded, as an argument to the constructor.
      return new TabPagerBinding((CoordinatorLayout) rootView, action, ProgressBinding.bind(loading), tabs, pager);
    }
    // id still holds the id of the failed lookup, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
