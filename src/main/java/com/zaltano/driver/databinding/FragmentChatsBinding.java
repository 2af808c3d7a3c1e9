/*
 * Binds the fragment_chats layout: it inflates or accepts a view tree, finds the required children
 * by id and wraps them with the root. The root SwipeRefreshLayout fills two slots, the private
 * rootView and the public swipeRefreshChats, so both refer to one object. A missing child makes
 * bind throw, naming the first absent id.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class FragmentChatsBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshChats; getRoot returns it as the SwipeRefreshLayout.
   */
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView ivChats;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshChats;

  private FragmentChatsBinding(SwipeRefreshLayout rootView, @NonNull AppCompatImageView ivChats,
      @NonNull RelativeLayout rel, @NonNull RecyclerView rvChats,
      @NonNull SwipeRefreshLayout swipeRefreshChats) {
    this.rootView = rootView;
    this.ivChats = ivChats;
    this.rel = rel;
    this.rvChats = rvChats;
    this.swipeRefreshChats = swipeRefreshChats;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params, then adds the view itself. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id set to the missing view, e.g. R.id.rvChats when only the
    // list is absent.
    missingId: {
      id = R.id.ivChats;
      AppCompatImageView ivChats = ViewBindings.findChildViewById(rootView, id);
      if (ivChats == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      // Taken from the root by cast because the child lookups skip the root itself. It runs only
      // after the three lookups succeed, and it throws ClassCastException for any other root type.
      SwipeRefreshLayout swipeRefreshChats = (SwipeRefreshLayout) rootView;

      return new FragmentChatsBinding((SwipeRefreshLayout) rootView, ivChats, rel, rvChats,
          swipeRefreshChats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
