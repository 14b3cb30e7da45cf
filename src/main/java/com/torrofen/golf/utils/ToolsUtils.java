/*
 * Loads a province, city and area hierarchy from a JSON asset into three static, index-aligned
 * lists, and shows a three-level picker over them that posts the chosen names as events.
 * loadRegionData has to run before showRegionPicker, since the picker reads the lists directly.
 * cities.get(i) holds the city names of provinces.get(i), and areas.get(i).get(c) holds the area
 * names of city c in that province.
 */
package com.torrofen.golf.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.torrofen.golf.bean.JsonBean;
import com.torrofen.golf.event.RegionSelectEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ToolsUtils {
    /**
     * Replaced as a whole by loadRegionData; these are the first-level picker items.
     */
    public static ArrayList<JsonBean> provinces = new ArrayList<>();
    /**
     * Appended to by loadRegionData, one inner list per province in province order.
     */
    public static ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * Appended to by loadRegionData, one list per city inside one list per province.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * Reads "province.json", parses it, and walks each province and city to build the parallel
     * city and area lists.
     */
    public static void loadRegionData(Context context){
        ArrayList<JsonBean> tempProvinces;
        tempProvinces = parseJsonBeans(readAsset(context, "province.json"));
        provinces = tempProvinces;

        for (int i = 0; i < tempProvinces.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < tempProvinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = tempProvinces.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (tempProvinces.get(i).getCityList().get(c).getArea() == null
                        || tempProvinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A single "" keeps the third level the same shape as the second. For example,
                    // a city with a null area list still gets areas.get(i).get(c).get(0), so the
                    // picker has an entry to show.
                    cityAreaList.add("");
                } else {

                    for (int d = 0; d < tempProvinces.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = tempProvinces.get(i).getCityList().get(c).getArea().get(d);
                        cityAreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
            }
            cities.add(cityList);//添加城市数据
            areas.add(provinceAreaList);//添加地区数据
        }
    }
    /**
     * 读取 assets 中 json
     */
    public static String readAsset(Context context, String fileName) {
        AssetManager assetManager;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }



    /**
     * Json转化为数据集合：
     */
    public static ArrayList<JsonBean> parseJsonBeans(String result) {

        // Each element of the top-level JSON array is turned back into text and mapped to a
        // JsonBean with Gson. Any exception stops the loop and returns the entries parsed so far.
        ArrayList<JsonBean> jsonData = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < dataArray.length(); i++) {
                JsonBean entity = gson.fromJson(dataArray.optJSONObject(i).toString(), JsonBean.class);
                jsonData.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * The picker takes all three levels from the static lists, so indices chosen by the user map
     * straight back into them.
     */
    public static void showRegionPicker(Context activity,EventBus eventBus) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = ToolsUtils.provinces.get(options1).getPickerViewText()
                        + "\t" + ToolsUtils.cities.get(options1).get(option2)
                        + "\t" + ToolsUtils.areas.get(options1).get(option2).get(options3);
                // Four events are posted in order: the combined tab-joined text, then the
                // province, city and area names under their own keys.
                eventBus.post(new RegionSelectEvent("value",""+tx));
                eventBus.post(new RegionSelectEvent("province",""+ToolsUtils.provinces.get(options1).getPickerViewText()));
                eventBus.post(new RegionSelectEvent("city",""+ToolsUtils.cities.get(options1).get(option2)));
                eventBus.post(new RegionSelectEvent("area",""+ToolsUtils.areas.get(options1).get(option2).get(options3)));

            }
        })
                .setTitleText("择所在地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pvOptions.setPicker(ToolsUtils.provinces, cities, areas);//三级选择器
        pvOptions.show();
    }

}
