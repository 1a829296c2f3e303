/*
 * Stand-in for cn.addapp.pickers.picker.SinglePicker (the AndroidPicker library), which no
 * registry serves. The app only declares a field of this type (YAskQuesFragment.picker) and never
 * builds or calls it; its pickers are the own WheelView popups. So the type has no members.
 */
package cn.addapp.pickers.picker;

public class SinglePicker {
}
