package vip.lskdb.www.event;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Holds the fixed Sensors Analytics debug mode. DEBUG_OFF turns debug mode off.
 */
public class SensorsConfig {

    /**
     * 利用 DebugMode 枚举类型，我们设置四个调试模式：
     * DEBUG_OFF：关闭调试模式
     * DEBUG_ONLY：只开启调试模式，校验数据，但不进行数据导入
     * DEBUG_AND_TRACK：开启调试模式，校验数据，并将数据导入到 SensorsAnalytics 中
     * SLEEP：默认值，开启 Sleep + 模式，并在该模式下，将调试信息通过 logcat 打印出来
     */
    public static final SensorsDataAPI.DebugMode sensorsDebugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;


}
