package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Owner of the printer drivers: it passes itself to each driver as the parent during setup.
 */
public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	/**
	 * Mode handed unchanged to every driver's _initialize in printerSetup; it defaults to 0 when
	 * not set beforehand.
	 */
	public int _printermode = 0;
    
    // Creates every supported printer driver and registers its settings page
    public String printerSetup() throws Exception {
        
        
        printerdaisybg _printerdaisybgdevice = new printerdaisybg();
        // Every driver receives the same ba, this owner and the current _printermode, so
        // _printermode must be set before printerSetup runs; changing it afterwards does not reach
        // drivers already initialized here.
        _printerdaisybgdevice._initialize(ba, this, _printermode);
        // Each driver is initialized before getPage is called, because the page is read from the
        // already initialized instance and passed to addPage together with that instance.
        addPage(_printerdaisybgdevice.getPage(), _printerdaisybgdevice);
        
        printerdaisykz _printerdaisykzdevice = new printerdaisykz(); 
        _printerdaisykzdevice._initialize(ba, this, _printermode); 
        addPage(_printerdaisykzdevice.getPage(), _printerdaisykzdevice);
        
        printerdaisyro _printerdaisyrodevice = new printerdaisyro(); 
        _printerdaisyrodevice._initialize(ba, this, _printermode);
        addPage(_printerdaisyrodevice.getPage(), _printerdaisyrodevice);
        
        printerdaisyge _printerdaisygedevice = new printerdaisyge(); 
        _printerdaisygedevice._initialize(ba, this, _printermode);
        addPage(_printerdaisygedevice.getPage(), _printerdaisygedevice);
        
		
        printerdatecsge _printerdatecsgedevice = new printerdatecsge();
        _printerdatecsgedevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsgedevice.getPage(), _printerdatecsgedevice);
        
		printerdatecsnew _printerdatecsnewdevice = new printerdatecsnew(); 
        _printerdatecsnewdevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsnewdevice.getPage(), _printerdatecsnewdevice);
        
		printerdatecsold _printerdatecsolddevice = new printerdatecsold(); 
        _printerdatecsolddevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsolddevice.getPage(), _printerdatecsolddevice);
        
		printerdatecsro _printerdatecsrodevice = new printerdatecsro(); 
        _printerdatecsrodevice._initialize(ba, this, _printermode);
        addPage(_printerdatecsrodevice.getPage(), _printerdatecsrodevice);
        
        printerexcellio _printerexcelliodevice = new printerexcellio(); 
        _printerexcelliodevice._initialize(ba, this, _printermode);
        addPage(_printerexcelliodevice.getPage(), _printerexcelliodevice);
		
        printerincotexro _printerincotexrodevice = new printerincotexro(); 
        _printerincotexrodevice._initialize(ba, this, _printermode);
        addPage(_printerincotexrodevice.getPage(), _printerincotexrodevice);

        printermercury _printermercurydevice_ = new printermercury(); 
        _printermercurydevice_._initialize(ba, this, _printermode);
        addPage(_printermercurydevice_.getPage(), _printermercurydevice_);
        
        printermspos _printermsposdevice_ = new printermspos(); 
        _printermsposdevice_._initialize(ba, this, _printermode);
        addPage(_printermsposdevice_.getPage(), _printermsposdevice_);

        printerportenvd _printerportenvddevice = new printerportenvd(); 
        _printerportenvddevice._initialize(ba, this, _printermode);
        addPage(_printerportenvddevice.getPage(), _printerportenvddevice);
		
        printerport6kz _printerport6kzdevice = new printerport6kz(); 
        _printerport6kzdevice._initialize(ba, this, _printermode);
        addPage(_printerport6kzdevice.getPage(), _printerport6kzdevice);
        
        printerport8kz _printerport8kzdevice = new printerport8kz(); 
        _printerport8kzdevice._initialize(ba, this, _printermode);
        addPage(_printerport8kzdevice.getPage(), _printerport8kzdevice);
        
        printerportru _printerportrudevice = new printerportru(); 
        _printerportrudevice._initialize(ba, this, _printermode);
        addPage(_printerportrudevice.getPage(), _printerportrudevice);
               
        printerpos _printerposdevice = new printerpos(); 
        _printerposdevice._initialize(ba, this, _printermode);
        addPage(_printerposdevice.getPage(), _printerposdevice);
        
        printertremolbg _printertremolbgdevice = new printertremolbg(); 
        _printertremolbgdevice._initialize(ba, this, _printermode);
        addPage(_printertremolbgdevice.getPage(), _printertremolbgdevice);
        
		printertremolro _printertremolrodevice = new printertremolro(); 
        _printertremolrodevice._initialize(ba, this, _printermode);
        addPage(_printertremolrodevice.getPage(), _printertremolrodevice);
        
        printervirtual _printervirtualdevice = new printervirtual(); 
        _printervirtualdevice._initialize(ba, this, _printermode);
        addPage(_printervirtualdevice.getPage(), _printervirtualdevice);
        
        printersmart _printersmartdevice = new printersmart(); 
        _printersmartdevice._initialize(ba, this, _printermode);
        addPage(_printersmartdevice.getPage(), _printersmartdevice);
        
        printermypos _printermyposdevice = new printermypos(); 
        _printermyposdevice._initialize(ba, this, _printermode);
        addPage(_printermyposdevice.getPage(), _printermyposdevice);

        printermeshtera _printermesherdevice = new printermeshtera(); 
        _printermesherdevice._initialize(ba, this, _printermode);
        addPage(_printermesherdevice.getPage(), _printermesherdevice);

        
        
	
	// Two drivers are device-specific: this one is created and registered only when the running
	// device reports the matching code, so its settings page is absent everywhere else.
	if(device.getDeviceCode(ba) == device._device_datecsbluecash50 ){
				
	printerdatecsbluecash50 _printerdatecsbluecash50device = new printerdatecsbluecash50(); 
        _printerdatecsbluecash50device._initialize(ba, this, _printermode);
        addPage(_printerdatecsbluecash50device.getPage(), _printerdatecsbluecash50device);
	}
		
	printereltradebg _printereltradebgdevice = new printereltradebg(); 
        _printereltradebgdevice._initialize(ba, this, _printermode);
        addPage(_printereltradebgdevice.getPage(), _printereltradebgdevice);
    

	// Same gating as above: this driver is registered only when the device code matches
	// device._device_n910; on any other device the page list skips it and the following drivers
	// register right after the previous one.
	if(device.getDeviceCode(ba) == device._device_n910 ){
	
	printernewlandn910 _printernewlandn910device = new printernewlandn910(); 
        _printernewlandn910device._initialize(ba, this, _printermode);
        addPage(_printernewlandn910device.getPage(), _printernewlandn910device);
	}

	printersunmiv2 _printersunmiv2device = new printersunmiv2(); 
        _printersunmiv2device._initialize(ba, this, _printermode);
        addPage(_printersunmiv2device.getPage(), _printersunmiv2device);

        printerrongtagraphic _printerrongtagraphicdevice = new printerrongtagraphic(); 
        _printerrongtagraphicdevice._initialize(ba, this, _printermode);
        addPage(_printerrongtagraphicdevice.getPage(), _printerrongtagraphicdevice);  
        
      // Always returns an empty string; the result carries no status, and an exception from any
      // driver's _initialize or addPage stops registration of the drivers after it.
      return "";
    }
    
	
}
