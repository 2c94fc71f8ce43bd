package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
// Applies the keyboard colours, centres the display label and gives every key the loaded text size.
public String  _applykeyboardstyle() throws Exception{
keyboardPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
animatedPager.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
animatedPager.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Must run before the setTextSize calls below, since they read hugeTextLabel and would otherwise
// apply whatever value it held before loading.
_loadtextsizes();
key1.setTextSize(hugeTextLabel);
key2.setTextSize(hugeTextLabel);
key3.setTextSize(hugeTextLabel);
key4.setTextSize(hugeTextLabel);
key5.setTextSize(hugeTextLabel);
key6.setTextSize(hugeTextLabel);
key7.setTextSize(hugeTextLabel);
key8.setTextSize(hugeTextLabel);
key9.setTextSize(hugeTextLabel);
key10.setTextSize(hugeTextLabel);
key11.setTextSize(hugeTextLabel);
key12.setTextSize(hugeTextLabel);
key13.setTextSize(hugeTextLabel);
key14.setTextSize(hugeTextLabel);
key15.setTextSize(hugeTextLabel);
key16.setTextSize(hugeTextLabel);
key17.setTextSize(hugeTextLabel);
key18.setTextSize(hugeTextLabel);
key19.setTextSize(hugeTextLabel);
key20.setTextSize(hugeTextLabel);
key21.setTextSize(hugeTextLabel);
key22.setTextSize(hugeTextLabel);
key23.setTextSize(hugeTextLabel);
// The display label takes the same size as the keys, so one loaded value governs the whole
// keyboard.
animatedPager.setTextSize(hugeTextLabel);
// This overrides the display label's colour after its text colour is set to White.
animatedPager.setColor(programdata._color_field_keyboard_normal);
return "";
}
}
