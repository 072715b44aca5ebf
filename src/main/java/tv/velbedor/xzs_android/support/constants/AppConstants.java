/*
 * Holds fixed lookup data for the pickers: province names, subject icons and the major taxonomy.
 * Gson parses the taxonomy once from an inline JSON string, whose single quotes and unquoted names
 * Gson's lenient reading accepts.
 */
package tv.velbedor.xzs_android.support.constants;

import com.google.gson.Gson;

import java.util.Map;

import tv.velbedor.xzs_android.model.MajorCategory;

/**
 * All members are static and built when the class first loads. If that build fails, the first
 * access to any of them fails. The taxonomy holds eleven categories and twelve majors, ids 101 to
 * 112, each used once. 经济学 is the only category with two sub-categories.
 */
public class AppConstants {
    /**
     * The provinces the pickers offer.
     */
    public static final String[] provinceNames = {"北京", "上海", "江苏", "浙江", "广东", "湖北", "四川", "山东"};

    /**
     * Subject category name to its icon.
     */
    public static final Map<String, Integer> subjectIcons = new SubjectIconMap();

    /**
     * The major taxonomy: category, sub-category, major. The category names are the keys of
     * subjectIcons.
     */
    public static final MajorCategory[] majorCategories = new Gson().fromJson("["
            + "{level1Name:'哲学',level2s:[{level2Name:'哲学类',level3s:[{id:108,name:'哲学'}]}]},"
            + "{level1Name:'经济学',level2s:[{level2Name:'经济学类',level3s:[{id:101,name:'经济学'}]},"
            + "{level2Name:'金融学类',level3s:[{id:109,name:'金融学'}]}]},"
            + "{level1Name:'法学',level2s:[{level2Name:'法学类',level3s:[{id:102,name:'法学'}]}]},"
            + "{level1Name:'教育学',level2s:[{level2Name:'教育学类',level3s:[{id:106,name:'教育学'}]}]},"
            + "{level1Name:'文学',level2s:[{level2Name:'中国语言文学类',level3s:[{id:110,name:'汉语言文学'}]}]},"
            + "{level1Name:'历史学',level2s:[{level2Name:'历史学类',level3s:[{id:105,name:'历史学'}]}]},"
            + "{level1Name:'理学',level2s:[{level2Name:'数学类',level3s:[{id:111,name:'数学与应用数学'}]}]},"
            + "{level1Name:'工学',level2s:[{level2Name:'计算机类',level3s:[{id:103,name:'计算机科学与技术'}]}]},"
            + "{level1Name:'农学',level2s:[{level2Name:'植物生产类',level3s:[{id:107,name:'农学'}]}]},"
            + "{level1Name:'医学',level2s:[{level2Name:'临床医学类',level3s:[{id:104,name:'临床医学'}]}]},"
            + "{level1Name:'管理学',level2s:[{level2Name:'工商管理类',level3s:[{id:112,name:'工商管理'}]}]}"
            + "]", MajorCategory[].class);
}
