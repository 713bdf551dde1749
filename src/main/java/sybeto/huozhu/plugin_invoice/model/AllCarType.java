/*
 * Loads the vehicle-type list from the AllCar.json asset with Gson, keeps it in the static list,
 * and maps between type ids, names, list positions and seven tab positions. getList and the lookup
 * methods read the asset only while the cache is empty, so a failed load is tried again on the
 * next call. getCarTypeTitles builds the tab titles that getMainCurrent reads, so it must be
 * called first. Type2Position and convert translate between ids and tab positions in the same
 * order as those titles.
 */
package sybeto.huozhu.plugin_invoice.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.lib.citypicker.model.City;
import sybeto.huozhu.core.utils.StringUtils;

/**
 * 车型选择
 */

public class AllCarType implements Serializable {

    private String id;
    private String name;

    /**
     * Shared, mutable cache that every lookup reads and refills when empty; because it is public,
     * any caller can replace it.
     */
    public static List<AllCarType> list = new ArrayList<>();
    private static String[] carTypeTitles;


    public static String[] getCarTypeTitles(Context context) {
        list = getList(context);
        // Needs at least 17 loaded entries. It takes entries 0, 1, 15, 16, 2 and 3 and adds a
        // fixed last title, seven in all, matching the positions that Type2Position returns.
        carTypeTitles = new String[]{list.get(0).name, list.get(1).name, list.get(15).name, list.get(16).name, list.get(2).name, list.get(3).name, "大型货车"};
        return carTypeTitles;
    }

    //获取车类型名称
    public static List<AllCarType> getListCarTypeDetail(Context context) throws Exception {
        //获取所有的车类型的id
        String listDataJson = City.getFromAssets(context, "AllCar.json");
        Gson gson = new Gson();
        List<AllCarType> list = gson.fromJson(listDataJson, new TypeToken<List<AllCarType>>() {
        }.getType());
        return list;
    }

    //获取所有的车类型名和id
    public static List<AllCarType> getList(Context context) {
        try {
            if (list.size() == 0) {
                list = getListCarTypeDetail(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //根据id返回车类型简单名字
    public static String getNameByIdSimple(Context context, String carTypeId) {
        // carTypeId must not be null, because contains runs outside the try. For example, "3,4"
        // and "7" give the large-truck label, "16" goes to getNameById, and "abc" fails parsing
        // and gives the generic label.
        if (carTypeId.contains(",")) {
            return "大型货车";
        } else {
            try {
                int value = Integer.parseInt(carTypeId);
                if (value >= 5 && value != 16 && value != 17) {
                    return "大型货车";
                } else {
                    return getNameById(context, carTypeId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "车型";
            }
        }
    }

    //根据carTypeId来获取车型
    public static String getNameById(Context context, String carTypeId) {
        try {
            String carTypeName = "";
            if (StringUtils.isEmpty(carTypeId)) {
                return carTypeName;
            }
            if (carTypeId.contains(",")) {
                String[] typeArr = carTypeId.split(",");
                if (list.size() == 0) {
                    list = getListCarTypeDetail(context);
                }
                StringBuilder names = new StringBuilder();

                for (String id : typeArr) {
                    for (int i = 0; i < list.size(); i++) {
                        if (id.equals(list.get(i).id)) {
                            // Each match adds the name and a space, so "1,2" yields both names
                            // followed by a trailing space; unknown ids are skipped.
                            names.append(list.get(i).name + " ");
                        }
                    }
                }
                return names.toString();
            } else {
                if (list.size() == 0) {
                    list = getListCarTypeDetail(context);
                }
                // The loop has no break, so if ids repeat, the last match wins; when nothing
                // matches, the result stays "".
                for (int i = 0; i < list.size(); i++) {
                    if (carTypeId.equals(list.get(i).id)) {
                        carTypeName = list.get(i).name;
                    }
                }
            }
            return carTypeName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    //根据carname返回顶部标签的index
    public static int getMainCurrent(String carName) {
        // Returns 0 for an unknown name, the same result as a match on the first title.
        for (int i = 0; i < carTypeTitles.length; i++) {
            if (carTypeTitles[i].equals(carName)) {
                return i;
            }
        }
        return 0;
    }

    //根据carName返回index值
    public static int getIndexByName(Context context, String carTypeName) {
        try {
            if (list.size() == 0) {
                list = getListCarTypeDetail(context);
            }
            for (int i = 0; i < list.size(); i++) {
                if (carTypeName.equals(list.get(i).name)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //默认返回0
        return 0;
    }

    /**
     * 根据carType获取在数组中下标
     */
    public static int Type2Position(String carType) {
        // Unknown or null ids fall through to position 6, the last tab title.
        if ("1".equals(carType))
            return 0;
        else if ("2".equals(carType))
            return 1;
        else if ("16".equals(carType))
            return 2;
        else if ("17".equals(carType))
            return 3;
        else if ("3".equals(carType))
            return 4;
        else if ("4".equals(carType))
            return 5;
        else
            return 6;
    }

    /**
     * 排序转id
     */
    public static int convert(int position) {
        // Reverses Type2Position for positions 0 to 5. Position 6 gives id 5, and any other
        // position gives id 1.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 16;
            case 3:
                return 17;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            default:
                return 1;
        }

    }
}
