package com.zallavia.factory;

import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Holds 80 MongoTemplate references, mongoTemplate523 through mongoTemplate602 (602 − 523 + 1 =
 * 80), each reached only through its own named accessor. There is no lookup by number, so a caller
 * has to name the exact getter or setter. No field is initialized in this class, so every getter
 * returns null until the matching setter has run.
 */
public class ParacloudMongoFactoryUtils {

    /**
     * Under the JavaBeans naming convention, each getX/setX pair forms a property named after its
     * field, here mongoTemplate523. Renaming a field's accessors changes that property name for
     * anything that binds by it. A new slot needs the field plus both accessors in the same
     * pattern.
     */
    private MongoTemplate mongoTemplate523;

    private MongoTemplate mongoTemplate524;

    private MongoTemplate mongoTemplate525;

    private MongoTemplate mongoTemplate526;

    private MongoTemplate mongoTemplate527;

    private MongoTemplate mongoTemplate528;

    private MongoTemplate mongoTemplate529;

    private MongoTemplate mongoTemplate530;

    private MongoTemplate mongoTemplate531;

    private MongoTemplate mongoTemplate532;

    private MongoTemplate mongoTemplate533;

    private MongoTemplate mongoTemplate534;

    private MongoTemplate mongoTemplate535;

    private MongoTemplate mongoTemplate536;

    private MongoTemplate mongoTemplate537;

    private MongoTemplate mongoTemplate538;

    private MongoTemplate mongoTemplate539;

    private MongoTemplate mongoTemplate540;

    private MongoTemplate mongoTemplate541;

    private MongoTemplate mongoTemplate542;

    private MongoTemplate mongoTemplate543;

    private MongoTemplate mongoTemplate544;

    private MongoTemplate mongoTemplate545;

    private MongoTemplate mongoTemplate546;

    private MongoTemplate mongoTemplate547;

    private MongoTemplate mongoTemplate548;

    private MongoTemplate mongoTemplate549;

    private MongoTemplate mongoTemplate550;


    private MongoTemplate mongoTemplate551;


    private MongoTemplate mongoTemplate552;


    private MongoTemplate mongoTemplate553;

    private MongoTemplate mongoTemplate554;


    private MongoTemplate mongoTemplate555;


    private MongoTemplate mongoTemplate556;


    private MongoTemplate mongoTemplate557;


    private MongoTemplate mongoTemplate558;


    private MongoTemplate mongoTemplate559;


    private MongoTemplate mongoTemplate560;


    private MongoTemplate mongoTemplate561;

    private MongoTemplate mongoTemplate562;


    private MongoTemplate mongoTemplate563;


    private MongoTemplate mongoTemplate564;


    private MongoTemplate mongoTemplate565;


    private MongoTemplate mongoTemplate566;


    private MongoTemplate mongoTemplate567;


    private MongoTemplate mongoTemplate568;


    private MongoTemplate mongoTemplate569;


    private MongoTemplate mongoTemplate570;


    private MongoTemplate mongoTemplate571;


    private MongoTemplate mongoTemplate572;


    private MongoTemplate mongoTemplate573;


    private MongoTemplate mongoTemplate574;


    private MongoTemplate mongoTemplate575;


    private MongoTemplate mongoTemplate576;


    private MongoTemplate mongoTemplate577;


    private MongoTemplate mongoTemplate578;


    private MongoTemplate mongoTemplate579;


    private MongoTemplate mongoTemplate580;


    private MongoTemplate mongoTemplate581;


    private MongoTemplate mongoTemplate582;


    private MongoTemplate mongoTemplate583;


    private MongoTemplate mongoTemplate584;


    private MongoTemplate mongoTemplate585;


    private MongoTemplate mongoTemplate586;


    private MongoTemplate mongoTemplate587;


    private MongoTemplate mongoTemplate588;


    private MongoTemplate mongoTemplate589;


    private MongoTemplate mongoTemplate590;


    private MongoTemplate mongoTemplate591;


    private MongoTemplate mongoTemplate592;


    private MongoTemplate mongoTemplate593;


    private MongoTemplate mongoTemplate594;


    private MongoTemplate mongoTemplate595;


    private MongoTemplate mongoTemplate596;


    private MongoTemplate mongoTemplate597;


    private MongoTemplate mongoTemplate598;


    private MongoTemplate mongoTemplate599;


    private MongoTemplate mongoTemplate600;


    private MongoTemplate mongoTemplate601;


    private MongoTemplate mongoTemplate602;

    /**
     * Returns the stored reference itself, not a copy, and does no null check. The result is null
     * if setMongoTemplate523 was never called or was called with null.
     */
    public MongoTemplate getMongoTemplate523() {
        return mongoTemplate523;
    }

    /**
     * Overwrites any earlier reference without checking it. Passing null empties the slot, and
     * later getMongoTemplate523 calls then return null.
     */
    public void setMongoTemplate523(MongoTemplate mongoTemplate523) {
        this.mongoTemplate523 = mongoTemplate523;
    }

    public MongoTemplate getMongoTemplate524() {
        return mongoTemplate524;
    }

    public void setMongoTemplate524(MongoTemplate mongoTemplate524) {
        this.mongoTemplate524 = mongoTemplate524;
    }

    public MongoTemplate getMongoTemplate525() {
        return mongoTemplate525;
    }

    public void setMongoTemplate525(MongoTemplate mongoTemplate525) {
        this.mongoTemplate525 = mongoTemplate525;
    }

    public MongoTemplate getMongoTemplate526() {
        return mongoTemplate526;
    }

    public void setMongoTemplate526(MongoTemplate mongoTemplate526) {
        this.mongoTemplate526 = mongoTemplate526;
    }

    public MongoTemplate getMongoTemplate527() {
        return mongoTemplate527;
    }

    public void setMongoTemplate527(MongoTemplate mongoTemplate527) {
        this.mongoTemplate527 = mongoTemplate527;
    }

    public MongoTemplate getMongoTemplate528() {
        return mongoTemplate528;
    }

    public void setMongoTemplate528(MongoTemplate mongoTemplate528) {
        this.mongoTemplate528 = mongoTemplate528;
    }

    public MongoTemplate getMongoTemplate529() {
        return mongoTemplate529;
    }

    public void setMongoTemplate529(MongoTemplate mongoTemplate529) {
        this.mongoTemplate529 = mongoTemplate529;
    }

    public MongoTemplate getMongoTemplate530() {
        return mongoTemplate530;
    }

    public void setMongoTemplate530(MongoTemplate mongoTemplate530) {
        this.mongoTemplate530 = mongoTemplate530;
    }

    public MongoTemplate getMongoTemplate531() {
        return mongoTemplate531;
    }

    public void setMongoTemplate531(MongoTemplate mongoTemplate531) {
        this.mongoTemplate531 = mongoTemplate531;
    }

    public MongoTemplate getMongoTemplate532() {
        return mongoTemplate532;
    }

    public void setMongoTemplate532(MongoTemplate mongoTemplate532) {
        this.mongoTemplate532 = mongoTemplate532;
    }

    public MongoTemplate getMongoTemplate533() {
        return mongoTemplate533;
    }

    public void setMongoTemplate533(MongoTemplate mongoTemplate533) {
        this.mongoTemplate533 = mongoTemplate533;
    }

    public MongoTemplate getMongoTemplate534() {
        return mongoTemplate534;
    }

    public void setMongoTemplate534(MongoTemplate mongoTemplate534) {
        this.mongoTemplate534 = mongoTemplate534;
    }

    public MongoTemplate getMongoTemplate535() {
        return mongoTemplate535;
    }

    public void setMongoTemplate535(MongoTemplate mongoTemplate535) {
        this.mongoTemplate535 = mongoTemplate535;
    }

    public MongoTemplate getMongoTemplate536() {
        return mongoTemplate536;
    }

    public void setMongoTemplate536(MongoTemplate mongoTemplate536) {
        this.mongoTemplate536 = mongoTemplate536;
    }

    public MongoTemplate getMongoTemplate537() {
        return mongoTemplate537;
    }

    public void setMongoTemplate537(MongoTemplate mongoTemplate537) {
        this.mongoTemplate537 = mongoTemplate537;
    }

    public MongoTemplate getMongoTemplate538() {
        return mongoTemplate538;
    }

    public void setMongoTemplate538(MongoTemplate mongoTemplate538) {
        this.mongoTemplate538 = mongoTemplate538;
    }

    public MongoTemplate getMongoTemplate539() {
        return mongoTemplate539;
    }

    public void setMongoTemplate539(MongoTemplate mongoTemplate539) {
        this.mongoTemplate539 = mongoTemplate539;
    }

    public MongoTemplate getMongoTemplate540() {
        return mongoTemplate540;
    }

    public void setMongoTemplate540(MongoTemplate mongoTemplate540) {
        this.mongoTemplate540 = mongoTemplate540;
    }

    public MongoTemplate getMongoTemplate541() {
        return mongoTemplate541;
    }

    public void setMongoTemplate541(MongoTemplate mongoTemplate541) {
        this.mongoTemplate541 = mongoTemplate541;
    }

    public MongoTemplate getMongoTemplate542() {
        return mongoTemplate542;
    }

    public void setMongoTemplate542(MongoTemplate mongoTemplate542) {
        this.mongoTemplate542 = mongoTemplate542;
    }

    public MongoTemplate getMongoTemplate543() {
        return mongoTemplate543;
    }

    public void setMongoTemplate543(MongoTemplate mongoTemplate543) {
        this.mongoTemplate543 = mongoTemplate543;
    }

    public MongoTemplate getMongoTemplate544() {
        return mongoTemplate544;
    }

    public void setMongoTemplate544(MongoTemplate mongoTemplate544) {
        this.mongoTemplate544 = mongoTemplate544;
    }

    public MongoTemplate getMongoTemplate545() {
        return mongoTemplate545;
    }

    public void setMongoTemplate545(MongoTemplate mongoTemplate545) {
        this.mongoTemplate545 = mongoTemplate545;
    }

    public MongoTemplate getMongoTemplate546() {
        return mongoTemplate546;
    }

    public void setMongoTemplate546(MongoTemplate mongoTemplate546) {
        this.mongoTemplate546 = mongoTemplate546;
    }

    public MongoTemplate getMongoTemplate547() {
        return mongoTemplate547;
    }

    public void setMongoTemplate547(MongoTemplate mongoTemplate547) {
        this.mongoTemplate547 = mongoTemplate547;
    }

    public MongoTemplate getMongoTemplate548() {
        return mongoTemplate548;
    }

    public void setMongoTemplate548(MongoTemplate mongoTemplate548) {
        this.mongoTemplate548 = mongoTemplate548;
    }

    public MongoTemplate getMongoTemplate549() {
        return mongoTemplate549;
    }

    public void setMongoTemplate549(MongoTemplate mongoTemplate549) {
        this.mongoTemplate549 = mongoTemplate549;
    }

    /**
     * The accessors jump from 549 to 551 here. The pair for mongoTemplate550 sits further down,
     * after 599.
     */
    public MongoTemplate getMongoTemplate551() {
        return mongoTemplate551;
    }

    public void setMongoTemplate551(MongoTemplate mongoTemplate551) {
        this.mongoTemplate551 = mongoTemplate551;
    }

    public MongoTemplate getMongoTemplate552() {
        return mongoTemplate552;
    }

    public void setMongoTemplate552(MongoTemplate mongoTemplate552) {
        this.mongoTemplate552 = mongoTemplate552;
    }

    public MongoTemplate getMongoTemplate553() {
        return mongoTemplate553;
    }

	public void setMongoTemplate553(MongoTemplate mongoTemplate553) {
		this.mongoTemplate553 = mongoTemplate553;
	}

	public MongoTemplate getMongoTemplate554() {
		return mongoTemplate554;
	}

	public void setMongoTemplate554(MongoTemplate mongoTemplate554) {
		this.mongoTemplate554 = mongoTemplate554;
	}

	public MongoTemplate getMongoTemplate555() {
		return mongoTemplate555;
	}

	public void setMongoTemplate555(MongoTemplate mongoTemplate555) {
		this.mongoTemplate555 = mongoTemplate555;
	}

	public MongoTemplate getMongoTemplate556() {
		return mongoTemplate556;
	}

	public void setMongoTemplate556(MongoTemplate mongoTemplate556) {
		this.mongoTemplate556 = mongoTemplate556;
	}

	public MongoTemplate getMongoTemplate557() {
		return mongoTemplate557;
	}

	public void setMongoTemplate557(MongoTemplate mongoTemplate557) {
		this.mongoTemplate557 = mongoTemplate557;
	}

	public MongoTemplate getMongoTemplate558() {
		return mongoTemplate558;
	}

	public void setMongoTemplate558(MongoTemplate mongoTemplate558) {
		this.mongoTemplate558 = mongoTemplate558;
	}

	public MongoTemplate getMongoTemplate559() {
		return mongoTemplate559;
	}

	public void setMongoTemplate559(MongoTemplate mongoTemplate559) {
		this.mongoTemplate559 = mongoTemplate559;
	}

	public MongoTemplate getMongoTemplate560() {
		return mongoTemplate560;
	}

	public void setMongoTemplate560(MongoTemplate mongoTemplate560) {
		this.mongoTemplate560 = mongoTemplate560;
	}

	public MongoTemplate getMongoTemplate561() {
		return mongoTemplate561;
	}

	public void setMongoTemplate561(MongoTemplate mongoTemplate561) {
		this.mongoTemplate561 = mongoTemplate561;
	}

	public MongoTemplate getMongoTemplate562() {
		return mongoTemplate562;
	}

	public void setMongoTemplate562(MongoTemplate mongoTemplate562) {
		this.mongoTemplate562 = mongoTemplate562;
	}

	public MongoTemplate getMongoTemplate563() {
		return mongoTemplate563;
	}

	public void setMongoTemplate563(MongoTemplate mongoTemplate563) {
		this.mongoTemplate563 = mongoTemplate563;
	}

	public MongoTemplate getMongoTemplate564() {
		return mongoTemplate564;
	}

	public void setMongoTemplate564(MongoTemplate mongoTemplate564) {
		this.mongoTemplate564 = mongoTemplate564;
	}

	public MongoTemplate getMongoTemplate565() {
		return mongoTemplate565;
	}

	public void setMongoTemplate565(MongoTemplate mongoTemplate565) {
		this.mongoTemplate565 = mongoTemplate565;
	}

	public MongoTemplate getMongoTemplate566() {
		return mongoTemplate566;
	}

	public void setMongoTemplate566(MongoTemplate mongoTemplate566) {
		this.mongoTemplate566 = mongoTemplate566;
	}

	public MongoTemplate getMongoTemplate567() {
		return mongoTemplate567;
	}

	public void setMongoTemplate567(MongoTemplate mongoTemplate567) {
		this.mongoTemplate567 = mongoTemplate567;
	}

	public MongoTemplate getMongoTemplate568() {
		return mongoTemplate568;
	}

	public void setMongoTemplate568(MongoTemplate mongoTemplate568) {
		this.mongoTemplate568 = mongoTemplate568;
	}

	public MongoTemplate getMongoTemplate569() {
		return mongoTemplate569;
	}

	public void setMongoTemplate569(MongoTemplate mongoTemplate569) {
		this.mongoTemplate569 = mongoTemplate569;
	}

	public MongoTemplate getMongoTemplate570() {
		return mongoTemplate570;
	}

	public void setMongoTemplate570(MongoTemplate mongoTemplate570) {
		this.mongoTemplate570 = mongoTemplate570;
	}

	public MongoTemplate getMongoTemplate571() {
		return mongoTemplate571;
	}

	public void setMongoTemplate571(MongoTemplate mongoTemplate571) {
		this.mongoTemplate571 = mongoTemplate571;
	}

	public MongoTemplate getMongoTemplate572() {
		return mongoTemplate572;
	}

	public void setMongoTemplate572(MongoTemplate mongoTemplate572) {
		this.mongoTemplate572 = mongoTemplate572;
	}

	public MongoTemplate getMongoTemplate573() {
		return mongoTemplate573;
	}

	public void setMongoTemplate573(MongoTemplate mongoTemplate573) {
		this.mongoTemplate573 = mongoTemplate573;
	}

	public MongoTemplate getMongoTemplate574() {
		return mongoTemplate574;
	}

	public void setMongoTemplate574(MongoTemplate mongoTemplate574) {
		this.mongoTemplate574 = mongoTemplate574;
	}

	public MongoTemplate getMongoTemplate575() {
		return mongoTemplate575;
	}

	public void setMongoTemplate575(MongoTemplate mongoTemplate575) {
		this.mongoTemplate575 = mongoTemplate575;
	}

	public MongoTemplate getMongoTemplate576() {
		return mongoTemplate576;
	}

	public void setMongoTemplate576(MongoTemplate mongoTemplate576) {
		this.mongoTemplate576 = mongoTemplate576;
	}

	public MongoTemplate getMongoTemplate577() {
		return mongoTemplate577;
	}

	public void setMongoTemplate577(MongoTemplate mongoTemplate577) {
		this.mongoTemplate577 = mongoTemplate577;
	}

	public MongoTemplate getMongoTemplate578() {
		return mongoTemplate578;
	}

	public void setMongoTemplate578(MongoTemplate mongoTemplate578) {
		this.mongoTemplate578 = mongoTemplate578;
	}

	public MongoTemplate getMongoTemplate579() {
		return mongoTemplate579;
	}

	public void setMongoTemplate579(MongoTemplate mongoTemplate579) {
		this.mongoTemplate579 = mongoTemplate579;
	}

	public MongoTemplate getMongoTemplate580() {
		return mongoTemplate580;
	}

	public void setMongoTemplate580(MongoTemplate mongoTemplate580) {
		this.mongoTemplate580 = mongoTemplate580;
	}

	public MongoTemplate getMongoTemplate581() {
		return mongoTemplate581;
	}

	public void setMongoTemplate581(MongoTemplate mongoTemplate581) {
		this.mongoTemplate581 = mongoTemplate581;
	}

	public MongoTemplate getMongoTemplate582() {
		return mongoTemplate582;
	}

	public void setMongoTemplate582(MongoTemplate mongoTemplate582) {
		this.mongoTemplate582 = mongoTemplate582;
	}

	public MongoTemplate getMongoTemplate583() {
		return mongoTemplate583;
	}

	public void setMongoTemplate583(MongoTemplate mongoTemplate583) {
		this.mongoTemplate583 = mongoTemplate583;
	}

	public MongoTemplate getMongoTemplate584() {
		return mongoTemplate584;
	}

	public void setMongoTemplate584(MongoTemplate mongoTemplate584) {
		this.mongoTemplate584 = mongoTemplate584;
	}

	public MongoTemplate getMongoTemplate585() {
		return mongoTemplate585;
	}

	public void setMongoTemplate585(MongoTemplate mongoTemplate585) {
		this.mongoTemplate585 = mongoTemplate585;
	}

	public MongoTemplate getMongoTemplate586() {
		return mongoTemplate586;
	}

	public void setMongoTemplate586(MongoTemplate mongoTemplate586) {
		this.mongoTemplate586 = mongoTemplate586;
	}

	public MongoTemplate getMongoTemplate587() {
		return mongoTemplate587;
	}

	public void setMongoTemplate587(MongoTemplate mongoTemplate587) {
		this.mongoTemplate587 = mongoTemplate587;
	}

	public MongoTemplate getMongoTemplate588() {
		return mongoTemplate588;
	}

	public void setMongoTemplate588(MongoTemplate mongoTemplate588) {
		this.mongoTemplate588 = mongoTemplate588;
	}

	public MongoTemplate getMongoTemplate589() {
		return mongoTemplate589;
	}

	public void setMongoTemplate589(MongoTemplate mongoTemplate589) {
		this.mongoTemplate589 = mongoTemplate589;
	}

	public MongoTemplate getMongoTemplate590() {
		return mongoTemplate590;
	}

	public void setMongoTemplate590(MongoTemplate mongoTemplate590) {
		this.mongoTemplate590 = mongoTemplate590;
	}

	public MongoTemplate getMongoTemplate591() {
		return mongoTemplate591;
	}

	public void setMongoTemplate591(MongoTemplate mongoTemplate591) {
		this.mongoTemplate591 = mongoTemplate591;
	}

	public MongoTemplate getMongoTemplate592() {
		return mongoTemplate592;
	}

	public void setMongoTemplate592(MongoTemplate mongoTemplate592) {
		this.mongoTemplate592 = mongoTemplate592;
	}

	public MongoTemplate getMongoTemplate593() {
		return mongoTemplate593;
	}

	public void setMongoTemplate593(MongoTemplate mongoTemplate593) {
		this.mongoTemplate593 = mongoTemplate593;
	}

	public MongoTemplate getMongoTemplate594() {
		return mongoTemplate594;
	}

	public void setMongoTemplate594(MongoTemplate mongoTemplate594) {
		this.mongoTemplate594 = mongoTemplate594;
	}

	public MongoTemplate getMongoTemplate595() {
		return mongoTemplate595;
	}

	public void setMongoTemplate595(MongoTemplate mongoTemplate595) {
		this.mongoTemplate595 = mongoTemplate595;
	}

	public MongoTemplate getMongoTemplate596() {
		return mongoTemplate596;
	}

	public void setMongoTemplate596(MongoTemplate mongoTemplate596) {
		this.mongoTemplate596 = mongoTemplate596;
	}

	public MongoTemplate getMongoTemplate597() {
		return mongoTemplate597;
	}

	public void setMongoTemplate597(MongoTemplate mongoTemplate597) {
		this.mongoTemplate597 = mongoTemplate597;
	}

	public MongoTemplate getMongoTemplate598() {
		return mongoTemplate598;
	}

	public void setMongoTemplate598(MongoTemplate mongoTemplate598) {
		this.mongoTemplate598 = mongoTemplate598;
	}

	public MongoTemplate getMongoTemplate599() {
		return mongoTemplate599;
	}

	public void setMongoTemplate599(MongoTemplate mongoTemplate599) {
		this.mongoTemplate599 = mongoTemplate599;
	}

	/**
	 * This is the getter for mongoTemplate550, placed after 599. Placement has no effect on
	 * behaviour, but a search in numeric order will not find it between 549 and 551.
	 */
	public MongoTemplate getMongoTemplate550() {
        return mongoTemplate550;
    }

    /**
     * Same contract as the other setters: the last call wins, and null clears the slot.
     */
    public void setMongoTemplate550(MongoTemplate mongoTemplate550) {
        this.mongoTemplate550 = mongoTemplate550;
    }

	public MongoTemplate getMongoTemplate600() {
		return mongoTemplate600;
	}

	public void setMongoTemplate600(MongoTemplate mongoTemplate600) {
		this.mongoTemplate600 = mongoTemplate600;
	}

	public MongoTemplate getMongoTemplate601() {
		return mongoTemplate601;
	}

	public void setMongoTemplate601(MongoTemplate mongoTemplate601) {
		this.mongoTemplate601 = mongoTemplate601;
	}

	/**
	 * Like the other getters, this returns whatever reference mongoTemplate602 holds at the time
	 * of the call, or null if it was never assigned.
	 */
	public MongoTemplate getMongoTemplate602() {
		return mongoTemplate602;
	}
}
