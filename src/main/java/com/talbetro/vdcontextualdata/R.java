package com.talbetro.vdcontextualdata;

public final class R {
   private R() {
   }

   public static final class color {
      public static final int vd_contextual_colorAccent = 2131100766;
      public static final int vd_contextual_colorPrimary = 2131100767;
      public static final int vd_contextual_colorPrimaryDark = 2131100768;
   }

   public static final class layout {
      public static final int activity_contextual_data = 2131558432;
   }

   public static final class string {
      public static final int alabama = 2131951650;
      public static final int alaska = 2131951651;
      public static final int alberta = 2131951652;
      public static final int american_samoa = 2131951653;
      public static final int arizona = 2131951659;
      public static final int arkansas = 2131951660;
      public static final int australian_capital_territory = 2131951661;
      public static final int british_columbia = 2131951687;
      public static final int california = 2131951690;
      public static final int colorado = 2131951729;
      public static final int connecticut = 2131951774;
      public static final int delaware = 2131951791;

      public static final int district_of_columbia = 2131951814;
      public static final int federated_states_of_micronesia = 2131951863;
      public static final int florida = 2131951877;
      public static final int georgia = 2131951901;
      public static final int guam = 2131951910;
      public static final int hawaii = 2131951960;
      public static final int idaho = 2131951967;
      public static final int illinois = 2131951968;
      public static final int indiana = 2131951971;
      public static final int iowa = 2131951980;
      public static final int kansas = 2131951982;
      public static final int kentucky = 2131951983;
      public static final int louisiana = 2131952048;
      public static final int maine = 2131952122;
      public static final int manitoba = 2131952123;
      public static final int marshall_islands = 2131952124;
      public static final int maryland = 2131952125;
      public static final int massachusetts = 2131952126;
      public static final int michigan = 2131952161;
      public static final int minnesota = 2131952162;
      public static final int mississippi = 2131952165;
      public static final int missouri = 2131952166;

      public static final int montana = 2131952196;
      public static final int nebraska = 2131952264;
      public static final int nevada = 2131952265;
      public static final int new_hampshire = 2131952267;
      public static final int new_jersey = 2131952268;
      public static final int new_mexico = 2131952269;
      public static final int new_scotland = 2131952270;
      public static final int new_south_wales = 2131952271;
      public static final int new_york = 2131952272;
      public static final int newfoundland_and_labrador = 2131952273;
      public static final int north_carolina = 2131952448;
      public static final int north_dakota = 2131952449;
      public static final int northern_mariana_islands = 2131952450;
      public static final int northern_territory = 2131952451;
      public static final int northwest_territories = 2131952452;
      public static final int nunavut = 2131952466;
      public static final int ohio = 2131952467;
      public static final int oklahoma = 2131952469;
      public static final int ontario = 2131952471;

      public static final int oregon = 2131952473;
      public static final int palau = 2131952474;
      public static final int pennsylvania = 2131952492;
      public static final int prince_edward_island = 2131952497;
      public static final int puerto_rico = 2131952499;
      public static final int quebec = 2131952514;
      public static final int queensland = 2131952515;
      public static final int rhode_island = 2131952538;
      public static final int routh_carolina = 2131952540;
      public static final int routh_dakota = 2131952541;
      public static final int saskatchewan = 2131952546;
      public static final int south_australia = 2131952562;
      public static final int tasmania = 2131952578;
      public static final int tennessee = 2131952580;
      public static final int texas = 2131952581;
      public static final int utah = 2131952644;
      public static final int vd_contextual_accept = 2131952648;
      public static final int vd_contextual_app_name = 2131952649;
      public static final int vd_contextual_back = 2131952650;
      public static final int vd_contextual_location_mode_explication_contextual = 2131952651;
      public static final int vd_contextual_location_permission_and_mode_explication_contextual = 2131952652;
      public static final int vd_contextual_location_permission_contextual = 2131952653;



      public static final int vd_contextual_location_permission_explication_contextual = 2131952654;


      public static final int vermont = 2131952805;
      public static final int victoria = 2131952806;
      public static final int virgin_islands = 2131952807;
      public static final int virginia = 2131952808;
      public static final int washington = 2131952809;
      public static final int west_virginia = 2131952837;
      public static final int western_australia = 2131952838;
      public static final int wisconsin = 2131952840;
      public static final int wyoming = 2131952841;
      public static final int yukon = 2131952846;
   }

   public static final class style {
      public static final int VDContextualDataTheme = 2132018316;
   }
}
