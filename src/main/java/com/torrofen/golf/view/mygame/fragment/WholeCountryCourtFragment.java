/*
 * Shows all course regions as a header of hot cities above a list of letter tags, each followed by
 * its city names, with a side letter index that scrolls to a tag. onInit builds both adapters and
 * the index. loadRegions fetches the data when onLazyLoad finds the list empty and fills hotCities
 * and items, the lists the two adapters hold. Tapping a city in either list opens
 * CityCourtActivity with the city name under the "city_name" key.
 */
package com.torrofen.golf.view.mygame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.CityAdapter;
import com.torrofen.golf.adapter.HotCityAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.CityNameBean;
import com.torrofen.golf.bean.CityTagBean;
import com.torrofen.golf.bean.CourseRegionsBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.mygame.CityCourtActivity;
import com.torrofen.golf.widget.IndexView;
import com.torrofen.golf.widget.SuperDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全国球场
 */
public class WholeCountryCourtFragment extends BaseAppFragment {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.show_text_dialog)
  TextView showTextDialog;
  @BindView(R.id.index_view)
  IndexView indexView;
  private CityAdapter cityAdapter;
  private HotCityAdapter hotCityAdapter;

  private LinearLayoutManager layoutManager;
  private RecyclerView hotCityRecyclerView;

  // 城市列表数据
  private List<MultiItemEntity> items = new ArrayList<>();

  // 热门城市列表
  private List<String> hotCities = new ArrayList<>();

  public static WholeCountryCourtFragment newInstance() {
    return new WholeCountryCourtFragment();
  }

  @Override
  protected void onLazyLoad() {
    // Loads only while items is empty. A failed fetch leaves it empty so a later call tries again,
    // while loaded data is kept.
    if (items.size() <= 0) loadRegions();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_whole_country_court_layout;
  }

  @Override
  public void initTopBar() {

  }

  @Override
  public void initView() {
    showRefresh();//刷新布局：显示刷新
  }

  @Override
  public void initView(View view) {

  }

  @Override
  public boolean isRefreshEnabled() {
    // Refresh is off for this tab. onRefresh2 does nothing, and the stopRefreshing calls in
    // loadRegions only end a progress state.
    return false;
  }

  @Override
  public void onRefresh2() {

  }

  @Override
  public void onInit(Context context) {
    initCityList();
    initIndexView();
  }

  private void initCityList() {
    cityAdapter = new CityAdapter(items);
    cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 1：城市名条目
        if (items.get(position).getItemType() == 1) {
          // Only type 1 rows are CityNameBean, so the type check guards the cast and taps on tag
          // rows are ignored.
          CityNameBean cityBean = (CityNameBean) items.get(position);
          openCityCourt(cityBean.getCityName());
        }
      }
    });
    // The hot-city header occupies adapter position 0, so every row in items sits one position
    // lower in the adapter.
    cityAdapter.addHeaderView(createHotCityHeader());
    recyclerView.addItemDecoration(new SuperDividerItemDecoration.Builder(getContext())
        .setThickness(20) .build());

    recyclerView.setAdapter(cityAdapter);
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
  }

  private void openCityCourt(String cityName) {
    Bundle bundle = new Bundle();
    bundle.putString("city_name", cityName);
    openActivity(CityCourtActivity.class, bundle);
  }

  /**
   * Inflates the header and wires its own 5-column grid over hotCities. A tap on a cell's child
   * view opens the city at the same position in hotCities.
   */
  private View createHotCityHeader() {
    View view = View.inflate(getContext(), R.layout.header_hot_city_layout, null);
    hotCityRecyclerView = view.findViewById(R.id.hot_city_rv);
    hotCityAdapter = new HotCityAdapter(hotCities);
    hotCityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        openCityCourt(hotCities.get(position));
      }
    });
    hotCityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
    hotCityRecyclerView.setAdapter(hotCityAdapter);

    return view;
  }

  private void initIndexView() {
    indexView.setShowTextDialog(showTextDialog);
    indexView.setOnTouchingLetterChangedListener(new IndexView.OnTouchingLetterChangedListener() {
      @Override
      public void onTouchingLetterChanged(String s) {
        // If tag "B" sits at index 3 of items, the list scrolls to adapter position 4 with zero
        // offset, putting it at the top. A result of -1 means no such tag, and nothing moves.
        int position = findCityTagPosition(s);
        if (position != -1) {
          // 列表首项为热门城市头部
          layoutManager.scrollToPositionWithOffset(position + 1, 0);
          layoutManager.setStackFromEnd(false);
        }
      }
    });
  }

  /**
   * Linear scan for the first type-0 row whose tag equals cityTag exactly. It returns -1 when
   * nothing matches, including before regions are loaded. The index counts expanded city rows too,
   * since the click handler reads city entries from this same list.
   */
  public int findCityTagPosition(String cityTag) {
    int cityTagPosition = -1;
    for (int i = 0; i < items.size(); i++) {
      // 0：城市首字母标签条目
      if (items.get(i).getItemType() == 0) {
        CityTagBean cityTagBean = (CityTagBean) items.get(i);
        if (cityTagBean.getCityTag().equals(cityTag)) {
          cityTagPosition = i;
          break;
        }
      }
    }

    return cityTagPosition;
  }

  /**
   * Failure only ends the progress state, leaving both lists empty.
   */
  private void loadRegions() {
    ApiUtils.getCourseRegions(new DataObserver<CourseRegionsBean>(context) {
      @Override
      protected void onFailure(String errorMsg) {
        stopRefreshing();//刷新布局：取消刷新
      }

      @Override
      protected void onSuccess(CourseRegionsBean courseRegionsBean) {
        stopRefreshing();//刷新布局：取消刷新

        // Both lists are cleared first, so a repeated response replaces the data instead of
        // duplicating it.
        hotCities.clear();
        items.clear();

        int hotsSize = courseRegionsBean.getHots().size();
        for (int i = 0; i < hotsSize; i++) {
          hotCities.add(courseRegionsBean.getHots().get(i));
        }

        int categoriesSize = courseRegionsBean.getRegionCategories().size();
        for (int i = 0; i < categoriesSize; i++) {
          CourseRegionsBean.RegionCategoriesBean regionCategoriesBean = courseRegionsBean.getRegionCategories().get(i);
          int regionsSize = regionCategoriesBean.getRegions().size();

          // The category name becomes the tag text that findCityTagPosition compares with the
          // index letter. Each region string becomes a child CityNameBean of that tag.
          String cityTag = courseRegionsBean.getRegionCategories().get(i).getName();
          CityTagBean cityTagBean = new CityTagBean(cityTag);
          for (int j = 0; j < regionsSize; j++) {
            String city = courseRegionsBean.getRegionCategories().get(i).
                getRegions().get(j);

            cityTagBean.addSubItem(new CityNameBean(city));
          }

          // Only tags are added here; city rows stay children until expandAll below places them in
          // the list after their tag.
          items.add(cityTagBean);
        }

        cityAdapter.expandAll();
        cityAdapter.notifyDataSetChanged();
        // The header adapter is refreshed separately because hotCities belongs to it, not to
        // cityAdapter.
        hotCityAdapter.notifyDataSetChanged();
      }
    });
  }
}
