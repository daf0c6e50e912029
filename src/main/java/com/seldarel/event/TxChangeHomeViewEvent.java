package com.seldarel.event;

public class TxChangeHomeViewEvent {
    /**
     * Static state shared by every caller in the process, not per instance.
     */
    private static boolean isGrid = true;
    private static boolean isGirl;

    public static void setGirl(boolean isGirl){
        TxChangeHomeViewEvent.isGirl=isGirl;
    }

    public static void setIsGrid(boolean isGrid) {
        TxChangeHomeViewEvent.isGrid = isGrid;
    }

    /**
     * Returns true unless isGirl is set. Only then does the stored isGrid value apply.
     */
    public static boolean isGrid() {
        return isGirl? isGrid : true;
    }
}
