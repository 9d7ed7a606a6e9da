/*
 * Keeps three independent boolean flags that the constructor sets together and that each have
 * their own setter afterwards. Nothing here stops liveAndUpcoming and onlyLive from both being
 * true, so the code that reads them decides which one applies.
 */
package com.tornevo.core.model;

/**
 * Which tabs an exam's free classes show: recorded first or last, live classes alone, or live and
 * upcoming together.
 */
public class FreeCourseTabOrdering {

    private boolean recordedAsFirst;
    private boolean liveAndUpcoming;
    private boolean onlyLive;

    public FreeCourseTabOrdering(boolean recordedAsFirst, boolean liveAndUpcoming, boolean onlyLive) {
        this.recordedAsFirst = recordedAsFirst;
        this.liveAndUpcoming = liveAndUpcoming;
        this.onlyLive = onlyLive;
    }

    public boolean getRecordedAsFirst() {
        return recordedAsFirst;
    }

    public void setRecordedAsFirst(boolean recordedAsFirst) {
        this.recordedAsFirst = recordedAsFirst;
    }

    public boolean getLiveAndUpcoming() {
        return liveAndUpcoming;
    }

    public void setLiveAndUpcoming(boolean liveAndUpcoming) {
        this.liveAndUpcoming = liveAndUpcoming;
    }

    public boolean getOnlyLive() {
        return onlyLive;
    }

    public void setOnlyLive(boolean onlyLive) {
        this.onlyLive = onlyLive;
    }

    @Override
    public String toString() {
        // Prints the flags in constructor order, for example recordedAsFirst=true,
        // liveAndUpcoming=false, onlyLive=false.
        return "recordedAsFirst=" + recordedAsFirst + ", liveAndUpcoming=" + liveAndUpcoming + ", onlyLive=" + onlyLive;
    }
}
