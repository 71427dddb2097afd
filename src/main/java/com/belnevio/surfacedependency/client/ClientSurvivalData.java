/*
 * Static client-side copy of the values that SurvivalHud reads. set replaces all six values at
 * once.
 */
package com.belnevio.surfacedependency.client;

public final class ClientSurvivalData {           // 客户端侧的HUD数据
    public static int oxygen = 100;                   //氧气
    public static int maxOxygen = 100;                //最大氧气
    public static int toxicity = 0;                           //毒性
    public static int maxToxicity = 100;                //最大毒性
    public static int stress = 0;                             //压力值
    public static int stressStageTicks = 1;                   //每个压力阶段对应的刻数


    private ClientSurvivalData() {
    }

    public static void set(int oxygen, int maxOxygen, int toxicity, int maxToxicity, int stress, int stressStageTicks) {
        ClientSurvivalData.oxygen = oxygen;
        // The three divisor fields are floored at 1, so SurvivalHud never divides by zero; for
        // example, maxOxygen 0 is stored as 1. oxygen, toxicity and stress are stored exactly as
        // received, even if negative, because the HUD clamps them when it draws.
        ClientSurvivalData.maxOxygen = Math.max(1, maxOxygen);
        ClientSurvivalData.toxicity = toxicity;
        ClientSurvivalData.maxToxicity = Math.max(1, maxToxicity);
        ClientSurvivalData.stress = stress;
        ClientSurvivalData.stressStageTicks = Math.max(1, stressStageTicks);
    }
}
