/*
 * Maps each of eleven subject names to a drawable resource id, filling itself in the constructor;
 * looking up any other name returns null, as HashMap does for a missing key.
 */
package tv.velbedor.xzs_android.support.constants;

import java.util.HashMap;

import tv.velbedor.xzs_android.R;

final class SubjectIconMap extends HashMap<String, Integer> {
    SubjectIconMap() {
        put("法学", R.drawable.faxue);
        put("工学", R.drawable.gongxue);
        put("管理学", R.drawable.guanlixue);
        put("教育学", R.drawable.jiaoyuxue);
        put("经济学", R.drawable.jingjixue);
        put("历史学", R.drawable.lishixue);
        put("理学", R.drawable.lixue);
        put("农学", R.drawable.nongxue);
        put("文学", R.drawable.wenxue);
        put("医学", R.drawable.yixue);
        put("哲学", R.drawable.zhexue);
    }
}
