/*
 * Binds the fragment's views by id and wires its click handling, then undoes both on unbind. The
 * constructor looks up each view in source, casts it to the field's type and stores it on the
 * fragment; Butter Knife's Utils throws, naming the given field, when a view is missing or has the
 * wrong type. Five views also get a debouncing listener forwarding to onViewClicked, and those
 * views are kept in fields so unbind can detach the listeners.
 */
package com.torrofen.golf.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.widget.banner.BannerView;

public class NewHomeFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null target means the bindings are already
	 * gone.
	 */
	private NewHomeFragment target;

	private View moreCommodityStvView;

	private View currentGameTvView;

	private View historyGameTvView;

	private View gameMoreTvView;

	private View myBallGameStvView;

	/**
	 * Must run on the UI thread after the layout is inflated, since it reads views out of source.
	 */
	@UiThread
	public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
		this.target = target;

		View view;
		target.homeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'homeBannerView'", BannerView.class);
		target.homeToolLayout = Utils.findRequiredViewAsType(source, R.id.home_tool_layout, "field 'homeToolLayout'", LinearLayout.class);
		target.gameLayout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'gameLayout'", CardView.class);
		// Views bound to both a field and the click method are found untyped first, so the same
		// view can be cast for the field and also given the listener.
		view = Utils.findRequiredView(source, R.id.my_ball_game_stv, "field 'myBallGameStv' and method 'onViewClicked'");
		target.myBallGameStv = Utils.castView(view, R.id.my_ball_game_stv, "field 'myBallGameStv'", SuperTextView.class);
		myBallGameStvView = view;
		// DebouncingOnClickListener collapses rapid repeat clicks into one, so a double tap does
		// not open a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ballGameRv = Utils.findRequiredViewAsType(source, R.id.ball_game_rv, "field 'ballGameRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.current_game_tv, "field 'currentGameTv' and method 'onViewClicked'");
		target.currentGameTv = Utils.castView(view, R.id.current_game_tv, "field 'currentGameTv'", TextView.class);
		currentGameTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.history_game_tv, "field 'historyGameTv' and method 'onViewClicked'");
		target.historyGameTv = Utils.castView(view, R.id.history_game_tv, "field 'historyGameTv'", TextView.class);
		historyGameTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.game_more_tv, "field 'gameMoreTv' and method 'onViewClicked'");
		target.gameMoreTv = Utils.castView(view, R.id.game_more_tv, "field 'gameMoreTv'", TextView.class);
		gameMoreTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.homeBottomView = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'homeBottomView'", BannerView.class);
		view = Utils.findRequiredView(source, R.id.more_commodity_stv, "field 'moreCommodityStv' and method 'onViewClicked'");
		target.moreCommodityStv = Utils.castView(view, R.id.more_commodity_stv, "field 'moreCommodityStv'", SuperTextView.class);
		moreCommodityStvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewHomeFragment target = this.target;
		// A second unbind throws, so each binding must be unbound exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields releases the views, so fragment code must not touch them after
		// unbinding.
		target.homeBannerView = null;
		target.homeToolLayout = null;
		target.gameLayout = null;
		target.myBallGameStv = null;
		target.ballGameRv = null;
		target.currentGameTv = null;
		target.historyGameTv = null;
		target.gameMoreTv = null;
		target.homeBottomView = null;
		target.moreCommodityStv = null;
		target.homeRecyclerView = null;

		// Listeners are removed from the saved views so those views no longer reach the fragment
		// through the forwarding callbacks.
		myBallGameStvView.setOnClickListener(null);
		myBallGameStvView = null;
		currentGameTvView.setOnClickListener(null);
		currentGameTvView = null;
		historyGameTvView.setOnClickListener(null);
		historyGameTvView = null;
		gameMoreTvView.setOnClickListener(null);
		gameMoreTvView = null;
		moreCommodityStvView.setOnClickListener(null);
		moreCommodityStvView = null;
	}
}
