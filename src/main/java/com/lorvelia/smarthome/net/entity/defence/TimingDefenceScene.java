/*
 * Pairs two TScene objects, start and end, through plain getters and setters. Nothing links or
 * checks them, and either may be null.
 */
package com.lorvelia.smarthome.net.entity.defence;

/**
 * @description:定时布防option对象， 持有开始布防、撤防两个scene
 */

public class TimingDefenceScene {
    private TScene start;
    private TScene end;


    public TScene getStart() {
        return start;
    }

    public void setStart(TScene start) {
        this.start = start;
    }

    public TScene getEnd() {
        return end;
    }

    public void setEnd(TScene end) {
        this.end = end;
    }
}
