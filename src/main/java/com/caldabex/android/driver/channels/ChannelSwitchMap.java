package com.caldabex.android.driver.channels;

import com.caldabex.android.driver.utils.NotificationHelper;

/**
 * Maps each channel's ordinal to its case index in a switch over the channels.
 */
public final class ChannelSwitchMap {
    public static final int[] $SwitchMap$com$caldabex$android$driver$utils$ChannelUtils$Channel = new int[NotificationHelper.ChannelType.values().length];

    static {
        // Only OFFERS_CHANNEL maps to case 1. Every other ordinal keeps the default 0 and reaches
        // the switch's default branch.
        $SwitchMap$com$caldabex$android$driver$utils$ChannelUtils$Channel[NotificationHelper.ChannelType.OFFERS_CHANNEL.ordinal()] = 1;
    }
}
