package com.zallavia.factory;

import java.util.HashMap;

import org.springframework.data.mongodb.core.MongoTemplate;

// Accessors that store and retrieve MongoTemplate instances in a shared map keyed by cloud number.
public class ParacloudMongoFactoryUtils {

	/**
	 * One static map backs every instance, so a template set through one
	 * ParacloudMongoFactoryUtils object can be read through any other, and a later set for the
	 * same key replaces it for all of them. The map has no locking here, so callers that set and
	 * read from different threads must order those calls themselves.
	 */
	private static HashMap<Integer, MongoTemplate> mongoTemplateMap = new HashMap<Integer, MongoTemplate>();
	private MongoTemplate mongoTemplate968;
	private MongoTemplate mongoTemplate969;
	private MongoTemplate mongoTemplate970;
	private MongoTemplate mongoTemplate971;
	private MongoTemplate mongoTemplate972;
	private MongoTemplate mongoTemplate973;
	private MongoTemplate mongoTemplate974;
	private MongoTemplate mongoTemplate975;
	private MongoTemplate mongoTemplate976;
	private MongoTemplate mongoTemplate977;
	private MongoTemplate mongoTemplate978;
	private MongoTemplate mongoTemplate979;
	private MongoTemplate mongoTemplate980;
	private MongoTemplate mongoTemplate981;
	private MongoTemplate mongoTemplate982;

	private MongoTemplate mongoTemplate983;
	private MongoTemplate mongoTemplate984;
	private MongoTemplate mongoTemplate985;
	private MongoTemplate mongoTemplate986;
	private MongoTemplate mongoTemplate987;
	private MongoTemplate mongoTemplate988;
	private MongoTemplate mongoTemplate989;
	private MongoTemplate mongoTemplate990;
	private MongoTemplate mongoTemplate991;
	private MongoTemplate mongoTemplate992;
	private MongoTemplate mongoTemplate993;
	private MongoTemplate mongoTemplate994;
	private MongoTemplate mongoTemplate995;
	private MongoTemplate mongoTemplate996;
	private MongoTemplate mongoTemplate997;
	private MongoTemplate mongoTemplate998;
	private MongoTemplate mongoTemplate999;

	/**
	 * Each numbered getter reads the map key equal to the number in its name, without the padding:
	 * getMongoTemplate016 reads key 16. It returns null if that key was never set.
	 */
	public MongoTemplate getMongoTemplate016() {
		return mongoTemplateMap.get(16);
	}
    
	/**
	 * Each numbered setter writes the key equal to the number in its name, so setMongoTemplate016
	 * and getParacloudMongoTemplate(16) refer to the same entry. Setting a key a second time
	 * replaces the earlier template. A null argument is stored as is, and the getter then returns
	 * null, just as it would for a key that was never set.
	 */
	public void setMongoTemplate016(MongoTemplate mongoTemplate016) {
		mongoTemplateMap.put(16, mongoTemplate016);
	}

	public MongoTemplate getMongoTemplate017() {
		return mongoTemplateMap.get(17);
	}
    
	public void setMongoTemplate017(MongoTemplate mongoTemplate017) {
		mongoTemplateMap.put(17, mongoTemplate017);
	}

	public MongoTemplate getMongoTemplate018() {
		return mongoTemplateMap.get(18);
	}

	public void setMongoTemplate018(MongoTemplate mongoTemplate018) {
		mongoTemplateMap.put(18, mongoTemplate018);
	}

	public MongoTemplate getMongoTemplate019() {
		return mongoTemplateMap.get(19);
	}

	public void setMongoTemplate019(MongoTemplate mongoTemplate019) {
		mongoTemplateMap.put(19, mongoTemplate019);
	}



	public MongoTemplate getMongoTemplate020() {
		return mongoTemplateMap.get(20);
	}

	public void setMongoTemplate020(MongoTemplate mongoTemplate020) {
		mongoTemplateMap.put(20, mongoTemplate020);
	}



	public MongoTemplate getMongoTemplate021() {
		return mongoTemplateMap.get(21);
	}


	public void setMongoTemplate021(MongoTemplate mongoTemplate021) {
		mongoTemplateMap.put(21, mongoTemplate021);
	}



	public MongoTemplate getMongoTemplate022() {
		return mongoTemplateMap.get(22);
	}


	public void setMongoTemplate022(MongoTemplate mongoTemplate022) {
		mongoTemplateMap.put(22, mongoTemplate022);
	}



	public MongoTemplate getMongoTemplate023() {
		return mongoTemplateMap.get(23);
	}


	public void setMongoTemplate023(MongoTemplate mongoTemplate023) {
		mongoTemplateMap.put(23, mongoTemplate023);
	}



	public MongoTemplate getMongoTemplate024() {
		return mongoTemplateMap.get(24);
	}


	public void setMongoTemplate024(MongoTemplate mongoTemplate024) {
		mongoTemplateMap.put(24, mongoTemplate024);
	}


    
	public MongoTemplate getMongoTemplate025() {
		return mongoTemplateMap.get(25);
	}
	
	public void setMongoTemplate025(MongoTemplate mongoTemplate025) {
		mongoTemplateMap.put(25, mongoTemplate025);
	}
	
	public MongoTemplate getMongoTemplate026() {
		return mongoTemplateMap.get(26);
	}
	
	public void setMongoTemplate026(MongoTemplate mongoTemplate026) {
		mongoTemplateMap.put(26, mongoTemplate026);
	}

	public MongoTemplate getMongoTemplate027() {
		return mongoTemplateMap.get(27);
	}

	public void setMongoTemplate027(MongoTemplate mongoTemplate027) {
		mongoTemplateMap.put(27, mongoTemplate027);
	}


    
	public MongoTemplate getMongoTemplate028() {
		return mongoTemplateMap.get(28);
	}
	
	public void setMongoTemplate028(MongoTemplate mongoTemplate028) {
		mongoTemplateMap.put(28, mongoTemplate028);
	}
	
	public MongoTemplate getMongoTemplate029() {
		return mongoTemplateMap.get(29);
	}
	
	public void setMongoTemplate029(MongoTemplate mongoTemplate029) {
		mongoTemplateMap.put(29, mongoTemplate029);
	}

	public MongoTemplate getMongoTemplate030() {
		return mongoTemplateMap.get(30);
	}
    
	public void setMongoTemplate030(MongoTemplate mongoTemplate030) {
		mongoTemplateMap.put(30, mongoTemplate030);
	}

	public MongoTemplate getMongoTemplate031() {
		return mongoTemplateMap.get(31);
	}
	
	public void setMongoTemplate031(MongoTemplate mongoTemplate031) {
		mongoTemplateMap.put(31, mongoTemplate031);
	}

	public MongoTemplate getMongoTemplate032() {
		return mongoTemplateMap.get(32);
	}
	
	public void setMongoTemplate032(MongoTemplate mongoTemplate032) {
		mongoTemplateMap.put(32, mongoTemplate032);
	}
    
	public MongoTemplate getMongoTemplate033() {
		return mongoTemplateMap.get(33);
	}
	
	public void setMongoTemplate033(MongoTemplate mongoTemplate033) {
		mongoTemplateMap.put(33, mongoTemplate033);
	}
	
	public MongoTemplate getMongoTemplate034() {
		return mongoTemplateMap.get(34);
	}
	
	public void setMongoTemplate034(MongoTemplate mongoTemplate034) {
		mongoTemplateMap.put(34, mongoTemplate034);
	}

	public MongoTemplate getMongoTemplate035() {
		return mongoTemplateMap.get(35);
	}
    
	public void setMongoTemplate035(MongoTemplate mongoTemplate035) {
		mongoTemplateMap.put(35, mongoTemplate035);
	}

	public MongoTemplate getMongoTemplate036() {
		return mongoTemplateMap.get(36);
	}
	
	public void setMongoTemplate036(MongoTemplate mongoTemplate036) {
		mongoTemplateMap.put(36, mongoTemplate036);
	}

	public MongoTemplate getMongoTemplate037() {
		return mongoTemplateMap.get(37);
	}
	
	public void setMongoTemplate037(MongoTemplate mongoTemplate037) {
		mongoTemplateMap.put(37, mongoTemplate037);
	}
    
	public MongoTemplate getMongoTemplate038() {
		return mongoTemplateMap.get(38);
	}
	
	public void setMongoTemplate038(MongoTemplate mongoTemplate038) {
		mongoTemplateMap.put(38, mongoTemplate038);
	}
	
	public MongoTemplate getMongoTemplate039() {
		return mongoTemplateMap.get(39);
	}
	
	public void setMongoTemplate039(MongoTemplate mongoTemplate039) {
		mongoTemplateMap.put(39, mongoTemplate039);
	}
	
	public MongoTemplate getMongoTemplate040() {
		return mongoTemplateMap.get(40);
	}
    
	public void setMongoTemplate040(MongoTemplate mongoTemplate040) {
		mongoTemplateMap.put(40, mongoTemplate040);
	}

	public MongoTemplate getMongoTemplate041() {
		return mongoTemplateMap.get(41);
	}
	
	public void setMongoTemplate041(MongoTemplate mongoTemplate041) {
		mongoTemplateMap.put(41, mongoTemplate041);
	}

	public MongoTemplate getMongoTemplate042() {
		return mongoTemplateMap.get(42);
	}

	public void setMongoTemplate042(MongoTemplate mongoTemplate042) {
		mongoTemplateMap.put(42, mongoTemplate042);
	}

	public MongoTemplate getMongoTemplate043() {
		return mongoTemplateMap.get(43);
	}

	public void setMongoTemplate043(MongoTemplate mongoTemplate043) {
		mongoTemplateMap.put(43, mongoTemplate043);
	}

	public MongoTemplate getMongoTemplate044() {
		return mongoTemplateMap.get(44);
	}

	public void setMongoTemplate044(MongoTemplate mongoTemplate044) {
		mongoTemplateMap.put(44, mongoTemplate044);
	}

	public MongoTemplate getMongoTemplate045() {
		return mongoTemplateMap.get(45);
	}

	public void setMongoTemplate045(MongoTemplate mongoTemplate045) {
		mongoTemplateMap.put(45, mongoTemplate045);
	}

	public MongoTemplate getMongoTemplate046() {
		return mongoTemplateMap.get(46);
	}

	public void setMongoTemplate046(MongoTemplate mongoTemplate046) {
		mongoTemplateMap.put(46, mongoTemplate046);
	}

	public MongoTemplate getMongoTemplate047() {
		return mongoTemplateMap.get(47);
	}

	public void setMongoTemplate047(MongoTemplate mongoTemplate047) {
		mongoTemplateMap.put(47, mongoTemplate047);
	}

	public MongoTemplate getMongoTemplate048() {
		return mongoTemplateMap.get(48);
	}

	public void setMongoTemplate048(MongoTemplate mongoTemplate048) {
		mongoTemplateMap.put(48, mongoTemplate048);
	}

	public MongoTemplate getMongoTemplate049() {
		return mongoTemplateMap.get(49);
	}

	public void setMongoTemplate049(MongoTemplate mongoTemplate049) {
		mongoTemplateMap.put(49, mongoTemplate049);
	}

	public MongoTemplate getMongoTemplate050() {
		return mongoTemplateMap.get(50);
	}

	public void setMongoTemplate050(MongoTemplate mongoTemplate050) {
		mongoTemplateMap.put(50, mongoTemplate050);
	}

	/**
	 * Keys 1 to 15 are handled here, after 16 to 50, so the order of methods in the file does not
	 * match key order. The keys run from 1 to 82 with no gaps.
	 */
	public MongoTemplate getMongoTemplate001() {
		return mongoTemplateMap.get(1);
	}

	public void setMongoTemplate001(MongoTemplate mongoTemplate001) {
		mongoTemplateMap.put(1, mongoTemplate001);
	}

	public MongoTemplate getMongoTemplate002() {
		return mongoTemplateMap.get(2);
	}
	
	public void setMongoTemplate002(MongoTemplate mongoTemplate002) {
		mongoTemplateMap.put(2, mongoTemplate002);
	}
	
	public MongoTemplate getMongoTemplate003() {
		return mongoTemplateMap.get(3);
	}
    
	public void setMongoTemplate003(MongoTemplate mongoTemplate003) {
		mongoTemplateMap.put(3, mongoTemplate003);
	}

	public MongoTemplate getMongoTemplate004() {
		return mongoTemplateMap.get(4);
	}

	public void setMongoTemplate004(MongoTemplate mongoTemplate004) {
		mongoTemplateMap.put(4, mongoTemplate004);
	}

	public MongoTemplate getMongoTemplate005() {
		return mongoTemplateMap.get(5);
	}

	public void setMongoTemplate005(MongoTemplate mongoTemplate005) {
		mongoTemplateMap.put(5, mongoTemplate005);
	}



	public MongoTemplate getMongoTemplate006() {
		return mongoTemplateMap.get(6);
	}


	public void setMongoTemplate006(MongoTemplate mongoTemplate006) {
		mongoTemplateMap.put(6, mongoTemplate006);
	}



	public MongoTemplate getMongoTemplate007() {
		return mongoTemplateMap.get(7);
	}


	public void setMongoTemplate007(MongoTemplate mongoTemplate007) {
		mongoTemplateMap.put(7, mongoTemplate007);
	}



	public MongoTemplate getMongoTemplate008() {
		return mongoTemplateMap.get(8);
	}


	public void setMongoTemplate008(MongoTemplate mongoTemplate008) {
		mongoTemplateMap.put(8, mongoTemplate008);
	}



	public MongoTemplate getMongoTemplate009() {
		return mongoTemplateMap.get(9);
	}


	public void setMongoTemplate009(MongoTemplate mongoTemplate009) {
		mongoTemplateMap.put(9, mongoTemplate009);
	}


	public MongoTemplate getMongoTemplate010() {
		return mongoTemplateMap.get(10);
	}


	public void setMongoTemplate010(MongoTemplate mongoTemplate010) {
		mongoTemplateMap.put(10, mongoTemplate010);
	}


    
	public MongoTemplate getMongoTemplate011() {
		return mongoTemplateMap.get(11);
	}
	
	public void setMongoTemplate011(MongoTemplate mongoTemplate011) {
		mongoTemplateMap.put(11, mongoTemplate011);
	}
	
	public MongoTemplate getMongoTemplate012() {
		return mongoTemplateMap.get(12);
	}
	
	public void setMongoTemplate012(MongoTemplate mongoTemplate012) {
		mongoTemplateMap.put(12, mongoTemplate012);
	}

	public MongoTemplate getMongoTemplate013() {
		return mongoTemplateMap.get(13);
	}
    
	public void setMongoTemplate013(MongoTemplate mongoTemplate013) {
		mongoTemplateMap.put(13, mongoTemplate013);
	}

	public MongoTemplate getMongoTemplate014() {
		return mongoTemplateMap.get(14);
	}
	
	public void setMongoTemplate014(MongoTemplate mongoTemplate014) {
		mongoTemplateMap.put(14, mongoTemplate014);
	}

	public MongoTemplate getMongoTemplate015() {
		return mongoTemplateMap.get(15);
	}
	
	public void setMongoTemplate015(MongoTemplate mongoTemplate015) {
		mongoTemplateMap.put(15, mongoTemplate015);
	}
    

	
    /**
     * Looks up any cloud number directly, so it reaches the same entries the numbered setters
     * fill. For example, after setMongoTemplate007(t), getParacloudMongoTemplate(7) returns t.
     * Numbers with no entry return null, including 0, negatives and anything above 82, because no
     * setter here stores those keys.
     */
    public  MongoTemplate getParacloudMongoTemplate(int cloudId) {
        return mongoTemplateMap.get(cloudId);
    }

	
	
	/**
	 * From 51 on, each setter comes before its getter, which changes only the layout. Each pair
	 * still shares one key, so setMongoTemplate051 and getMongoTemplate051 both use key 51.
	 */
	public void setMongoTemplate051(MongoTemplate mongoTemplate051) {
		mongoTemplateMap.put(51, mongoTemplate051);
	}

	public MongoTemplate getMongoTemplate051() {
		return mongoTemplateMap.get(51);
	}

	public void setMongoTemplate052(MongoTemplate mongoTemplate052) {
		mongoTemplateMap.put(52, mongoTemplate052);
	}

	public MongoTemplate getMongoTemplate052() {
		return mongoTemplateMap.get(52);
	}

	public void setMongoTemplate053(MongoTemplate mongoTemplate053) {
		mongoTemplateMap.put(53, mongoTemplate053);
	}

	public MongoTemplate getMongoTemplate053() {
		return mongoTemplateMap.get(53);
	}

	public void setMongoTemplate054(MongoTemplate mongoTemplate054) {
		mongoTemplateMap.put(54, mongoTemplate054);
	}

	public MongoTemplate getMongoTemplate054() {
		return mongoTemplateMap.get(54);
	}

	public void setMongoTemplate055(MongoTemplate mongoTemplate055) {
		mongoTemplateMap.put(55, mongoTemplate055);
	}

	public MongoTemplate getMongoTemplate055() {
		return mongoTemplateMap.get(55);
	}

	public void setMongoTemplate056(MongoTemplate mongoTemplate056) {
		mongoTemplateMap.put(56, mongoTemplate056);
	}

	public MongoTemplate getMongoTemplate056() {
		return mongoTemplateMap.get(56);
	}

	public void setMongoTemplate057(MongoTemplate mongoTemplate057) {
		mongoTemplateMap.put(57, mongoTemplate057);
	}

	public MongoTemplate getMongoTemplate057() {
		return mongoTemplateMap.get(57);
	}

	public void setMongoTemplate058(MongoTemplate mongoTemplate058) {
		mongoTemplateMap.put(58, mongoTemplate058);
	}

	public MongoTemplate getMongoTemplate058() {
		return mongoTemplateMap.get(58);
	}

	public void setMongoTemplate059(MongoTemplate mongoTemplate059) {
		mongoTemplateMap.put(59, mongoTemplate059);
	}

	public MongoTemplate getMongoTemplate059() {
		return mongoTemplateMap.get(59);
	}

	public void setMongoTemplate060(MongoTemplate mongoTemplate060) {
		mongoTemplateMap.put(60, mongoTemplate060);
	}

	public MongoTemplate getMongoTemplate060() {
		return mongoTemplateMap.get(60);
	}

	/**
	 * Keys 61 to 82 follow the same rule as the rest. A new cloud number needs a setter that puts
	 * it into mongoTemplateMap before getParacloudMongoTemplate can return anything other than
	 * null for it.
	 */
	public void setMongoTemplate061(MongoTemplate mongoTemplate061) {
        mongoTemplateMap.put(61, mongoTemplate061);
    }

    public MongoTemplate getMongoTemplate061() {
        return mongoTemplateMap.get(61);
    }

	public void setMongoTemplate062(MongoTemplate mongoTemplate062) {
        mongoTemplateMap.put(62, mongoTemplate062);
    }

    public MongoTemplate getMongoTemplate062() {
        return mongoTemplateMap.get(62);
    }

	public void setMongoTemplate063(MongoTemplate mongoTemplate063) {
        mongoTemplateMap.put(63, mongoTemplate063);
    }

    public MongoTemplate getMongoTemplate063() {
        return mongoTemplateMap.get(63);
    }

	public void setMongoTemplate064(MongoTemplate mongoTemplate064) {
        mongoTemplateMap.put(64, mongoTemplate064);
    }

    public MongoTemplate getMongoTemplate064() {
        return mongoTemplateMap.get(64);
    }

	public void setMongoTemplate065(MongoTemplate mongoTemplate065) {
        mongoTemplateMap.put(65, mongoTemplate065);
    }

    public MongoTemplate getMongoTemplate065() {
        return mongoTemplateMap.get(65);
    }


	public void setMongoTemplate066(MongoTemplate mongoTemplate066) {
        mongoTemplateMap.put(66, mongoTemplate066);
    }

    public MongoTemplate getMongoTemplate066() {
        return mongoTemplateMap.get(66);
    }

	public void setMongoTemplate067(MongoTemplate mongoTemplate067) {
        mongoTemplateMap.put(67, mongoTemplate067);
    }

    public MongoTemplate getMongoTemplate067() {
        return mongoTemplateMap.get(67);
    }

	public void setMongoTemplate068(MongoTemplate mongoTemplate068) {
        mongoTemplateMap.put(68, mongoTemplate068);
    }

    public MongoTemplate getMongoTemplate068() {
        return mongoTemplateMap.get(68);
    }

	public void setMongoTemplate069(MongoTemplate mongoTemplate069) {
        mongoTemplateMap.put(69, mongoTemplate069);
    }

    public MongoTemplate getMongoTemplate069() {
        return mongoTemplateMap.get(69);
    }

	public void setMongoTemplate070(MongoTemplate mongoTemplate070) {
        mongoTemplateMap.put(70, mongoTemplate070);
    }

    public MongoTemplate getMongoTemplate070() {
        return mongoTemplateMap.get(70);
    }

	public void setMongoTemplate071(MongoTemplate mongoTemplate071) {
        mongoTemplateMap.put(71, mongoTemplate071);
    }

    public MongoTemplate getMongoTemplate071() {
        return mongoTemplateMap.get(71);
    }

	public void setMongoTemplate072(MongoTemplate mongoTemplate072) {
        mongoTemplateMap.put(72, mongoTemplate072);
    }

    public MongoTemplate getMongoTemplate072() {
        return mongoTemplateMap.get(72);
    }

	public void setMongoTemplate073(MongoTemplate mongoTemplate073) {
        mongoTemplateMap.put(73, mongoTemplate073);
    }

    public MongoTemplate getMongoTemplate073() {
        return mongoTemplateMap.get(73);
    }

	public void setMongoTemplate074(MongoTemplate mongoTemplate074) {
        mongoTemplateMap.put(74, mongoTemplate074);
    }

    public MongoTemplate getMongoTemplate074() {
        return mongoTemplateMap.get(74);
    }

	public void setMongoTemplate075(MongoTemplate mongoTemplate075) {
        mongoTemplateMap.put(75, mongoTemplate075);
    }

    public MongoTemplate getMongoTemplate075() {
        return mongoTemplateMap.get(75);
    }

	public void setMongoTemplate076(MongoTemplate mongoTemplate076) {
        mongoTemplateMap.put(76, mongoTemplate076);
    }

    public MongoTemplate getMongoTemplate076() {
        return mongoTemplateMap.get(76);
    }

	public void setMongoTemplate077(MongoTemplate mongoTemplate077) {
        mongoTemplateMap.put(77, mongoTemplate077);
    }

    public MongoTemplate getMongoTemplate077() {
        return mongoTemplateMap.get(77);
    }

	public void setMongoTemplate078(MongoTemplate mongoTemplate078) {
        mongoTemplateMap.put(78, mongoTemplate078);
    }

    public MongoTemplate getMongoTemplate078() {
        return mongoTemplateMap.get(78);
    }

	public void setMongoTemplate079(MongoTemplate mongoTemplate079) {
        mongoTemplateMap.put(79, mongoTemplate079);
    }

    public MongoTemplate getMongoTemplate079() {
        return mongoTemplateMap.get(79);
    }

	public void setMongoTemplate080(MongoTemplate mongoTemplate080) {
        mongoTemplateMap.put(80, mongoTemplate080);
    }

    public MongoTemplate getMongoTemplate080() {
        return mongoTemplateMap.get(80);
    }

	public void setMongoTemplate081(MongoTemplate mongoTemplate081) {
        mongoTemplateMap.put(81, mongoTemplate081);
    }

    public MongoTemplate getMongoTemplate081() {
        return mongoTemplateMap.get(81);
    }

	public void setMongoTemplate082(MongoTemplate mongoTemplate082) {
        mongoTemplateMap.put(82, mongoTemplate082);
    }

    public MongoTemplate getMongoTemplate082() {
        return mongoTemplateMap.get(82);
    }

}
