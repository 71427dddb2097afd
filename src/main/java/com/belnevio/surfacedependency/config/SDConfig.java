/*
 * Defines the mod's Forge configuration as a single static spec, built once in a static
 * initializer when the class first loads. One builder walks through five top-level sections:
 * oxygen, toxicity (with a nested per-ore table), purifying herb, underground stress and airdrop.
 * It pushes a section name before that section's entries and pops it afterwards, so each key's
 * path is its section names plus the key. Each public IntValue field is a handle to one entry,
 * whose default and allowed range are fixed here. SPEC is built only after every entry has been
 * defined, and the ore helper gives all per-ore entries one shared range and a shared comment
 * line.
 */
package com.belnevio.surfacedependency.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 【通用 Mod config】
 *
 * - 若搭配 Configured 模組，將滑鼠停在設定項目上也能看到同一份中文說明。
 */
public final class SDConfig {
    /**
     * Assigned last in the static initializer, after every entry below has been defined on the
     * builder.
     */
    public static final ForgeConfigSpec SPEC;

    // 【氧氣系統】
    public static final ForgeConfigSpec.IntValue OXYGEN_DRAIN_Y;
    public static final ForgeConfigSpec.IntValue OXYGEN_RECOVER_Y;
    public static final ForgeConfigSpec.IntValue MAX_OXYGEN;
    public static final ForgeConfigSpec.IntValue OXYGEN_DRAIN_INTERVAL;
    public static final ForgeConfigSpec.IntValue OXYGEN_RECOVER_PER_INTERVAL;

    // 【毒素系統】
    public static final ForgeConfigSpec.IntValue TOXICITY_SURFACE_RECOVER_Y;
    public static final ForgeConfigSpec.IntValue MAX_TOXICITY;
    public static final ForgeConfigSpec.IntValue TOXICITY_RECOVER_PER_SECOND;

    // 原版一般礦石與深板岩礦石
    public static final ForgeConfigSpec.IntValue COAL_ORE_TOXICITY;
    /**
     * Each vanilla ore and its deepslate variant have separate entries, although their defaults
     * match; for example, both coal entries default to 1.
     */
    public static final ForgeConfigSpec.IntValue DEEPSLATE_COAL_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue COPPER_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_COPPER_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue IRON_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_IRON_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue GOLD_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_GOLD_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue REDSTONE_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_REDSTONE_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue LAPIS_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_LAPIS_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DIAMOND_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_DIAMOND_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue EMERALD_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue DEEPSLATE_EMERALD_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue NETHER_GOLD_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue NETHER_QUARTZ_ORE_TOXICITY;
    public static final ForgeConfigSpec.IntValue ANCIENT_DEBRIS_TOXICITY;

    /**
     * 其他模組中名稱含 ore 但尚未列入原版對照表的方塊。
     * 設定為 0 可關閉此 fallback，讓未列出的模組礦石不增加毒素。
     */
    public static final ForgeConfigSpec.IntValue UNKNOWN_MODDED_ORE_TOXICITY;

    // 【淨化草】
    public static final ForgeConfigSpec.IntValue HERB_PLANT_MIN_Y;
    public static final ForgeConfigSpec.IntValue HERB_NATURAL_MIN_Y;
    public static final ForgeConfigSpec.IntValue HERB_GROW_MIN_Y;
    public static final ForgeConfigSpec.IntValue HERB_GROWTH_CHANCE_DENOMINATOR;
    public static final ForgeConfigSpec.IntValue HERB_BONEMEAL_SUCCESS_PERCENT;
    public static final ForgeConfigSpec.IntValue HERB_MATURE_DROP_MIN;
    public static final ForgeConfigSpec.IntValue HERB_MATURE_DROP_MAX;
    public static final ForgeConfigSpec.IntValue HERB_SATURATION_GAIN;
    public static final ForgeConfigSpec.IntValue HERB_FOOD_LEVEL_DECREASE;
    public static final ForgeConfigSpec.IntValue HERB_DETOX_PERCENT;

    // 【地下壓力系統】
    public static final ForgeConfigSpec.IntValue STRESS_Y;
    public static final ForgeConfigSpec.IntValue STRESS_START_DEBUFF_MINUTES;
    public static final ForgeConfigSpec.IntValue STRESS_RECOVER_PER_SECOND;

    // 【空投系統】
    public static final ForgeConfigSpec.IntValue AIRDROP_FIRST_DAY;
    public static final ForgeConfigSpec.IntValue AIRDROP_MIN_DAYS;
    public static final ForgeConfigSpec.IntValue AIRDROP_MAX_DAYS;
    public static final ForgeConfigSpec.IntValue AIRDROP_MIN_DISTANCE;
    public static final ForgeConfigSpec.IntValue AIRDROP_MAX_DISTANCE;
    public static final ForgeConfigSpec.IntValue AIRDROP_EXPIRATION_DAYS;

    static {
        // The builder keeps state across calls: a comment call attaches to the next push or
        // define, and push/pop keep a stack of section names that prefixes each key.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Because push follows directly, this comment lands on the oxygen section itself rather
        // than on its first entry.
        b.comment(
                "【氧氣系統】",
                "控制玩家在地下時的氧氣消耗與回復。",
                "若搭配 Configured 模組，將滑鼠停在設定項目上即可看到這些中文說明。")
                .push("oxygen");
        // The default of 40 sits below the recovery threshold's default of 60, leaving a band from
        // Y 40 to 60 between the two thresholds.
        OXYGEN_DRAIN_Y = b
                .comment("玩家低於此 Y 高度時開始消耗氧氣。")
                .defineInRange("undergroundDrainY", 40, -64, 320);
        OXYGEN_RECOVER_Y = b
                .comment("玩家高於此 Y 高度，而且可以看見天空時，才會自然回復氧氣。")
                .defineInRange("surfaceRecoverY", 60, -64, 320);
        MAX_OXYGEN = b
                .comment("玩家的最大氧氣值。數值越高，可在地下停留越久。")
                .defineInRange("maxOxygen", 1000, 100, 100000);
        OXYGEN_DRAIN_INTERVAL = b
                .comment(
                        "氧氣消耗判定的間隔 Tick。20 Tick 約等於 1 秒。",
                        "目前核心邏輯仍以每秒更新為主，此項保留供後續細調。")
                .defineInRange("drainIntervalTicks", 20, 1, 1200);
        OXYGEN_RECOVER_PER_INTERVAL = b
                .comment("每次氧氣回復判定時恢復多少氧氣。")
                .defineInRange("recoverPerInterval", 5, 1, 1000);
        // Closing the oxygen section here lets the toxicity section reuse the key surfaceRecoverY
        // without colliding with the oxygen entry of the same name.
        b.pop();

        b.comment(
                "【毒素系統】",
                "控制玩家挖掘礦物後增加的毒素，以及回到地表後的自然解毒速度。")
                .push("toxicity");
        // This key has the same name as the oxygen entry; the enclosing toxicity section keeps the
        // two paths distinct.
        TOXICITY_SURFACE_RECOVER_Y = b
                .comment("玩家高於此 Y 高度，而且可以看見天空時，毒素才會自然下降。")
                .defineInRange("surfaceRecoverY", 60, -64, 320);
        // The lower bound of 10 means this value is never zero.
        MAX_TOXICITY = b
                .comment("玩家的最大毒素值。HUD 的 100% 會對應此數值。")
                .defineInRange("maxToxicity", 100, 10, 10000);
        TOXICITY_RECOVER_PER_SECOND = b
                .comment("玩家符合地表解毒條件時，每秒降低多少毒素。設為 0 可關閉自然解毒。")
                .defineInRange("recoverPerSecond", 1, 0, 1000);

        // Toxicity is still pushed when this section opens, so these entries nest one level
        // deeper, under toxicity.oreToxicity.
        b.comment(
                "【個別礦物毒素】",
                "以下數值代表玩家每挖掉 1 個指定礦物方塊時增加多少毒素。",
                "0 代表該礦物完全不增加毒素。",
                "原版普通礦石與深板岩礦石可分開設定。",
                "其他模組的礦石目前使用 unknownModdedOreToxicity 作為統一預設值。")
                .push("oreToxicity");

        // Defaults across the table are: coal and copper 1; iron, lapis and nether quartz 2; gold
        // and nether gold 3; redstone 4; diamond and emerald 5; ancient debris 6.
        COAL_ORE_TOXICITY =
                ore(b, "coalOre", 1, "煤礦石 minecraft:coal_ore");
        DEEPSLATE_COAL_ORE_TOXICITY =
                ore(b, "deepslateCoalOre", 1, "深板岩煤礦石 minecraft:deepslate_coal_ore");
        COPPER_ORE_TOXICITY =
                ore(b, "copperOre", 1, "銅礦石 minecraft:copper_ore");
        DEEPSLATE_COPPER_ORE_TOXICITY =
                ore(b, "deepslateCopperOre", 1, "深板岩銅礦石 minecraft:deepslate_copper_ore");
        IRON_ORE_TOXICITY =
                ore(b, "ironOre", 2, "鐵礦石 minecraft:iron_ore");
        DEEPSLATE_IRON_ORE_TOXICITY =
                ore(b, "deepslateIronOre", 2, "深板岩鐵礦石 minecraft:deepslate_iron_ore");
        GOLD_ORE_TOXICITY =
                ore(b, "goldOre", 3, "金礦石 minecraft:gold_ore");
        DEEPSLATE_GOLD_ORE_TOXICITY =
                ore(b, "deepslateGoldOre", 3, "深板岩金礦石 minecraft:deepslate_gold_ore");
        REDSTONE_ORE_TOXICITY =
                ore(b, "redstoneOre", 4, "紅石礦石 minecraft:redstone_ore");
        DEEPSLATE_REDSTONE_ORE_TOXICITY =
                ore(b, "deepslateRedstoneOre", 4, "深板岩紅石礦石 minecraft:deepslate_redstone_ore");
        LAPIS_ORE_TOXICITY =
                ore(b, "lapisOre", 2, "青金石礦石 minecraft:lapis_ore");
        DEEPSLATE_LAPIS_ORE_TOXICITY =
                ore(b, "deepslateLapisOre", 2, "深板岩青金石礦石 minecraft:deepslate_lapis_ore");
        DIAMOND_ORE_TOXICITY =
                ore(b, "diamondOre", 5, "鑽石礦石 minecraft:diamond_ore");
        DEEPSLATE_DIAMOND_ORE_TOXICITY =
                ore(b, "deepslateDiamondOre", 5, "深板岩鑽石礦石 minecraft:deepslate_diamond_ore");
        EMERALD_ORE_TOXICITY =
                ore(b, "emeraldOre", 5, "綠寶石礦石 minecraft:emerald_ore");
        DEEPSLATE_EMERALD_ORE_TOXICITY =
                ore(b, "deepslateEmeraldOre", 5, "深板岩綠寶石礦石 minecraft:deepslate_emerald_ore");
        NETHER_GOLD_ORE_TOXICITY =
                ore(b, "netherGoldOre", 3, "地獄金礦石 minecraft:nether_gold_ore");
        NETHER_QUARTZ_ORE_TOXICITY =
                ore(b, "netherQuartzOre", 2, "地獄石英礦石 minecraft:nether_quartz_ore");
        ANCIENT_DEBRIS_TOXICITY =
                ore(b, "ancientDebris", 6, "遠古遺骸 minecraft:ancient_debris");

        // Defined inside oreToxicity before both pops, so its path is
        // toxicity.oreToxicity.unknownModdedOreToxicity. Going through ore() gives it the same 0
        // to 10000 range as the listed ores.
        UNKNOWN_MODDED_ORE_TOXICITY = ore(b, "unknownModdedOreToxicity", 1,
                "其他模組中名稱含 ore 的未知礦石預設增加量。設為 0 可讓未列出的模組礦石不增加毒素。");
        // Two pops are needed here: the first closes oreToxicity and the second closes toxicity.
        // With only one, every later section would nest under toxicity.
        b.pop();
        b.pop();

        b.comment(
                "【淨化草】",
                "控制淨化草的種植、生長、骨粉催熟、成熟掉落與食用效果。")
                .push("purifyingHerb");
        // The default of 80 matches growthMinY, while naturalSpawnMinY defaults 10 blocks lower,
        // at 70.
        HERB_PLANT_MIN_Y = b
                .comment("玩家手動種植淨化草所需的最低 Y 高度。低於此高度無法放置。")
                .defineInRange("playerPlantMinY", 80, -64, 320);
        HERB_NATURAL_MIN_Y = b
                .comment(
                        "淨化草自然生成與存活的最低 Y 高度。",
                        "自然生成預設為 Y70 以上；玩家手動種植仍受 playerPlantMinY 限制。")
                .defineInRange("naturalSpawnMinY", 70, -64, 320);
        HERB_GROW_MIN_Y = b
                .comment(
                        "淨化草可以自然成長的最低 Y 高度。",
                        "因此自然生成在 Y70~79 的成熟植株可存在，但玩家種植與後續生長預設要求 Y80 以上。")
                .defineInRange("growthMinY", 80, -64, 320);
        // The lower bound of 1 keeps the denominator nonzero; at 1 the chance is 1/1, so every
        // attempt advances a stage.
        HERB_GROWTH_CHANCE_DENOMINATOR = b
                .comment(
                        "每次 Random Tick 嘗試成長時的機率分母。",
                        "預設 12 = 每次約 1/12 機率提升 1 階。",
                        "在原版 randomTickSpeed=3 附近，平均約半個到一個 Minecraft 日提升一階。",
                        "數值越大成長越慢。")
                .defineInRange("growthChanceDenominator", 12, 1, 10000);
        // At 0 every use fails but still consumes the bone meal, as the description states; at 100
        // every use advances one stage.
        HERB_BONEMEAL_SUCCESS_PERCENT = b
                .comment(
                        "每使用 1 個骨粉，成功提升 1 個生長階段的機率（百分比）。",
                        "即使失敗骨粉仍會被消耗。預設 20%，平均約需 5 個骨粉才成功提升一階。")
                .defineInRange("boneMealSuccessPercent", 20, 0, 100);
        HERB_MATURE_DROP_MIN = b
                .comment(
                        "完全成熟（age=3）的淨化草被玩家破壞時，最少掉落數量。",
                        "未成熟植株不掉落任何淨化草。")
                .defineInRange("matureDropMin", 2, 0, 64);
        HERB_MATURE_DROP_MAX = b
                .comment("完全成熟（age=3）的淨化草被玩家破壞時，最多掉落數量。")
                .defineInRange("matureDropMax", 3, 0, 64);
        HERB_SATURATION_GAIN = b
                .comment("食用淨化草後增加的隱藏飽食度（Saturation）。預設 +10。")
                .defineInRange("saturationGain", 10, 0, 100);
        // The upper bound of 20 equals the vanilla food bar's maximum, so at that setting one herb
        // can empty the whole bar.
        HERB_FOOD_LEVEL_DECREASE = b
                .comment("食用淨化草後扣除的可見飽食度（Food Level）。預設 2 = 扣 1 個完整雞腿圖示。")
                .defineInRange("foodLevelDecrease", 2, 0, 20);
        HERB_DETOX_PERCENT = b
                .comment(
                        "食用淨化草後降低的毒素百分比，以最大毒素值為基準。",
                        "預設 25：若最大毒素是 100，固定降低 25 點；最大毒素 200 時固定降低 50 點。")
                .defineInRange("detoxPercentOfMax", 25, 0, 100);
        b.pop();

        b.comment(
                "【地下壓力系統】",
                "控制玩家長期停留地下時累積的心理壓力。")
                .push("undergroundStress");
        STRESS_Y = b
                .comment("玩家低於此 Y 高度且看不到天空時，開始累積地下壓力。")
                .defineInRange("accumulateBelowY", 50, -64, 320);
        // With the default of 40, the three stages begin after 40, 80 and 120 minutes of
        // accumulation. The minimum of 1 keeps the stage thresholds distinct, for example 1, 2 and
        // 3 minutes.
        STRESS_START_DEBUFF_MINUTES = b
                .comment(
                        "玩家持續累積地下壓力多少分鐘後進入第一階段 Debuff。",
                        "第二、第三階段目前分別為此時間的 2 倍與 3 倍。")
                .defineInRange("minutesBeforeDebuff", 40, 1, 100000);
        // At the upper bound of 2000, recovery runs at 100 times the accumulation rate of 20 ticks
        // per second. At the lower bound of 1, ten minutes underground take 200 minutes to clear.
        STRESS_RECOVER_PER_SECOND = b
                .comment(
                        "玩家回到可看見天空的地表後，每秒恢復多少壓力 Tick。",
                        "地下每秒累積 20 Tick；預設 10 代表恢復速度只有累積速度的一半。",
                        "例如在地下累積 10 分鐘，回到地表約需要 20 分鐘才完全恢復。")
                .defineInRange("recoverTicksPerSecond", 10, 1, 2000);
        b.pop();

        b.comment(
                "【空投系統】",
                "控制空投首次出現時間、生成間隔、距離及保留時間。")
                .push("airdrop");
        // A value of 0 allows scheduling from the world's first day.
        AIRDROP_FIRST_DAY = b
                .comment(
                        "世界至少經過多少個完整 Minecraft 天後，才允許第一次生成空投。",
                        "預設 10：第 0～9 天完全不會生成空投，第 10 天起才開始排程。")
                .defineInRange("firstAllowedDay", 10, 0, 36500);
        // The minimum and maximum interval entries are each bounded separately to 1 through 365.
        // Their defaults, 2 and 5, bound the gap between drops.
        AIRDROP_MIN_DAYS = b
                .comment("兩次空投之間最少間隔的 Minecraft 天數。")
                .defineInRange("minIntervalDays", 2, 1, 365);
        AIRDROP_MAX_DAYS = b
                .comment("兩次空投之間最多間隔的 Minecraft 天數。")
                .defineInRange("maxIntervalDays", 5, 1, 365);
        // Both distance entries share the lower bound of 64 and the upper bound of 30000. Their
        // defaults place a drop between 500 and 2000 blocks from the selected player.
        AIRDROP_MIN_DISTANCE = b
                .comment("空投與選定在線玩家之間的最小生成距離（方塊）。")
                .defineInRange("minSpawnDistance", 500, 64, 30000);
        AIRDROP_MAX_DISTANCE = b
                .comment("空投與選定在線玩家之間的最大生成距離（方塊）。")
                .defineInRange("maxSpawnDistance", 2000, 64, 30000);
        AIRDROP_EXPIRATION_DAYS = b
                .comment("空投生成後最多保留多少 Minecraft 天。")
                .defineInRange("expirationDays", 3, 1, 30);
        b.pop();

        // Every static final IntValue has been assigned by this point, as Java requires before the
        // static initializer ends; build() then turns the tree defined above into SPEC.
        SPEC = b.build();
    }

    /**
     * All 20 per-ore entries, including the modded-ore fallback, are defined through this helper.
     * They share its 0 to 10000 range and the second comment line it appends after the caller's
     * description, so a change here affects every one of them.
     */
    private static ForgeConfigSpec.IntValue ore(
            ForgeConfigSpec.Builder b,
            String key,
            int defaultValue,
            String chineseComment) {
        return b
                .comment(
                        chineseComment,
                        "每挖掘 1 個方塊增加的毒素值。")
                .defineInRange(key, defaultValue, 0, 10000);
    }

    /**
     * The class holds only static state, and the private constructor keeps it from being
     * instantiated.
     */
    private SDConfig() {
    }
}
