package com.zenratro.resource

import androidx.annotation.Keep

/**
 * Util class to sync documents Ids with Legacy Ids.
 */
@Keep
@Suppress("ComplexMethod")
object LegacyIdUtil {

    /**
     * Read-only table from legacy numeric id to document id, built once when the object is first
     * used. Keys need not be unique in this list. mapOf keeps the last pair for a repeated key,
     * but the key keeps its place from its first insertion. For example, 1551, 1761, 620, 860, 900
     * and 1612 each appear twice, always with the same value, so the repeats change nothing.
     * Values are not unique either. One document id can stand for several legacy ids:
     * "ES_IDCard_2006" is under both 1 and 322, "XX_Passport_YYYY" under 11 and 9001, and
     * "AR_IDCard_2009" under 13 and 910. So the forward mapping is many-to-one, and the reverse
     * lookup has to choose one key. Iteration follows insertion order, so where a pair sits in
     * this list decides which key the reverse scan returns. Moving an entry above another that has
     * the same value changes what getLegacyIdFromDocumentId gives back. Adding a new pair whose
     * key already exists silently replaces the earlier value.
     */
    private val legacyIdToDocumentIdMap = mapOf(
        Pair(1, "ES_IDCard_2006"),
        Pair(2, "ES_IDCard_2015"),
        Pair(3, "ES_ResidencePermit_2011"), // ES Residence permit
        Pair(10, "ES_ResidencePermit_2010"), // ES Residence permit
        Pair(11, "XX_Passport_YYYY"), // Passport of any country

        Pair(13, "AR_IDCard_2009"), // Argentina ID card
        Pair(14, "AR_IDCard_2012"), // Argentina ID card

        Pair(24, "PE_IDCard_2020"), // Peru ID card
        Pair(20, "PE_IDCard_2013"), // Peru ID card
        Pair(21, "PE_IDCard_2007"), // Peru ID card
        Pair(25, "PE_ResidencePermit_2017"), // Peru residence permit

        Pair(22, "CO_IDCard_2000"), // Colombia ID TI card
        Pair(1723, "CO_IDCard_2020"), // Colombian TI card v2
        Pair(23, "CO_ResidencePermit_2016"), // Colombia ID Permiso Especial
        Pair(1767, "AD_ResidencePermit_2018"), // Andorra Permiso de residencia (v2018)
        Pair(1763, "PT_ResidencePermit_2017"), // Portugal Autorização de residência para Estadas Temporarias (v2017+)
        Pair(1764, "PT_ResidencePermit_2019"), // Portugal Titulo de residência para Estadas Temporarias (v2019+)

        Pair(40, "VE_IDCard_2011"), // Venezuela ID card

        Pair(30, "CL_IDCard_2002"), // Chile ID Cedula de Identificacion
        Pair(31, "CL_IDCard_2013"), // Chile ID Cedula de Identificacion
        Pair(50, "PY_IDCard_2007"), // Paraguay ID card
        Pair(51, "PY_IDCard_2009"), // Paraguay ID card
        Pair(1702, "DO_IDCard_1998"), // Dominican republic ID card v1
        Pair(1703, "DO_IDCard_2014"), // Dominican republic ID card v2

        Pair(1770, "AM_IDCard_2012"), // Armenia ID card (v2012)

        Pair(1769, "EC_IDCard_2009"), // Ecuador ID card

        Pair(902, "MX_IDCard_2008"), // Mexico INE Identificación
        Pair(903, "MX_IDCard_2019"), // Mexico INE Identificación
        Pair(1766, "MX_ProfessionalCard_2008"), // Mexico Cédula profesional federal
        Pair(904, "MX_ResidencePermit_2010"), // Mexico Temporary Resident Permit

        Pair(1040, "GT_IDCard_2009"), // Guatemala Documento Personal de Identificación
        Pair(60, "PT_IDCard_2015"), // Portugal ID card
        Pair(1520, "PT_DrivingLicense_1999"), // Portugal driving license v1999
        Pair(61, "PT_DrivingLicense_2013"), // Portugal driving license v2013
        Pair(70, "DE_IDCard_2007"), // Germany ID card
        Pair(71, "DE_IDCard_2010"), // Germany ID card
        Pair(1760, "DE_IDCard_2021"), // Germany ID card (new version)
        Pair(72, "DE_DrivingLicense_2004"), // Germany Führerschein v2004
        Pair(73, "DE_DrivingLicense_2013"), // Germany Führerschein v2013
        Pair(1768, "FR_DrivingLicense_2006"), // France metropole driving licence
        Pair(80, "BE_IDCard_2008"), // Belgium ID card
        Pair(81, "BE_IDCard_2010"), // Belgium ID card
        Pair(82, "BE_DrivingLicense_2010"), // Belgium Driving Licence
        Pair(83, "BE_DrivingLicense_2013"), // Belgium Driving Licence
        Pair(90, "FI_IDCard_2011"), // Finland ID card
        Pair(91, "FI_IDCard_2017"), // Finland ID card
        Pair(1761, "FI_IDCard_2021"), // Finland ID card (v2021)
        Pair(92, "FI_DrivingLicense_2010"), // Finland driving license v2010
        Pair(93, "FI_DrivingLicense_1992"), // Finland driving license v1992
        Pair(94, "FI_DrivingLicense_2013"), // Finland driving license v2013
        Pair(100, "FR_IDCard_1994"), // France ID card (v1994)
        Pair(1731, "ES_IDCard_2021"), // Spain ID card (v2021)
        Pair(1750, "ES_ResidencePermit_2007"), // Spain Residence permit (v2007)
        Pair(1752, "AT_ResidencePermit_2020"), // Austria Residence permit (v2020)
        Pair(1775, "PT_ResidencePermit_2020"), // Portugal residence permit (v2020)
        Pair(1777, "GB_ResidencePermit_2015"), // United Kingdom residence permit (v2015)
        Pair(1780, "GB_ResidencePermit_2021"), // United Kingdom residence permit (v2021)
        Pair(1732, "RU_IDCard_2007"), // Russia ID card (v2007)
        Pair(1758, "AT_IDCard_2021"), // Austria ID card (v2021)
        Pair(1759, "GB_DrivingLicense_2021"), // United Kingdom Driving permit (v2021)
        Pair(1761, "FI_IDCard_2021"), // Finland ID card (v2021)
        Pair(1762, "CY_IDCard_2021"), // Cyprus ID card (Identity Card of citizen of the Republic) (v2021)
        Pair(101, "FR_DrivingLicense_2013"), // France driving license v2013
        Pair(102, "FR_IDCard_2021"), // France ID card (v2021)
        Pair(110, "NL_IDCard_2011"), // Netherlands ID card
        Pair(111, "NL_IDCard_2014"), // Netherlands ID card v2014
        Pair(112, "NL_DrivingLicense_2013"), // Netherlands driving license v2013
        Pair(113, "NL_DrivingLicense_2014"), // Netherlands driving license v2014
        Pair(114, "NL_DrivingLicense_2006"), // Netherlands driving license v2006
        Pair(120, "IT_IDCard_2004"), // Italy ID card v2004
        Pair(121, "IT_IDCard_2016"), // Italy ID card v2016
        Pair(122, "IT_DrivingLicense_2000"), // Italy driving license v2000
        Pair(123, "IT_DrivingLicense_2013"), // Italy driving license v2013
        Pair(124, "IT_IDCard_2017"), // Italy ID card v2017
        Pair(1551, "CA-BC_IDCard_2009"), // Canada of British Columbia ID card 2009
        Pair(1552, "CA-BC_IDCard_2013"), // Canada of British Columbia ID card 2013
        Pair(10307, "CA-NB_DrivingLicense_2017"), // Canada of New Brunswicks driving licence (v2017)
        Pair(1290, "CA-ON_DrivingLicense_2007"), // Canada of Ontario driving licence (v2007)
        Pair(1291, "CA-ON_IDCard_2011"), // Canada of Ontario ID card (v2011)
        Pair(1310, "CA-MB_DrivingLicense_2014"), // Canada of Manitoba driving licence (v2014)
        Pair(1250, "CA-QC_DrivingLicense_2015"), // Canada of Quebec driving licence (v2015)
        Pair(1551, "CA-BC_IDCard_2009"), // Canada of British Columbia ID card (v2009)
        Pair(1552, "CA-BC_IDCard_2013"), // Canada of British Columbia ID card (v2013)
        Pair(130, "CH_IDCard_2003"), // Switzerland ID card v2003
        Pair(131, "CH_DrivingLicense_2003"), // Switzerland Driving License v2003
        Pair(140, "AT_IDCard_2002"), // Austria ID card v2002
        Pair(141, "AT_DrivingLicense_2006"), // Austria Driving License v2006
        Pair(142, "AT_DrivingLicense_2014"), // Austria Driving License v2014
        Pair(143, "AT_IDCard_2010"), // Austria ID card v2010
        Pair(144, "AT_DrivingLicense_2004"), // Austria Driving License v2004
        Pair(145, "AT_ResidencePermit_2011"), // Austria Residence Permit v2011
        Pair(146, "AT_ResidencePermit_2005"), // Austria Residence Permit v2005
        Pair(150, "PL_IDCard_2001"), // Poland ID card v2001
        Pair(1490, "PL_IDCard_2019"), // Poland ID card v2019
        Pair(152, "PL_DrivingLicense_1999"), // Poland Driving License v1999
        Pair(153, "PL_DrivingLicense_2013"), // Poland Driving License v2013
        Pair(154, "PL_DrivingLicense_2004"), // Poland Driving License v2004
        Pair(1510, "SE_DrivingLicense_2013"), // Sweden Driving License v2013
        Pair(151, "PL_IDCard_2015"), // Poland ID card v2015
        Pair(160, "RO_IDCard_2009"), // Romania ID card v2009
        Pair(161, "RO_DrivingLicense_2013"), // Romania Driving License v2013
        Pair(170, "SE_IDCard_2012"), // Sweden ID card v2012
        Pair(171, "SE_DrivingLicense_2016"), // Sweden Driving License v2016
        Pair(180, "BG_IDCard_2006"), // Bulgaria ID card (v2006)
        Pair(181, "BG_IDCard_2010"), // Bulgaria ID card (v2010)
        Pair(182, "BG_DrivingLicense_2013"), // Bulgaria Driving License (v2013)
        Pair(183, "BG_DrivingLicense_2002"), // Bulgaria Driving License (v2002)
        Pair(190, "HR_IDCard_2003"), // Croatia ID card (v2003)
        Pair(191, "HR_IDCard_2015"), // Croatia ID card (v2015)
        Pair(192, "HR_DrivingLicense_2013"), // Croatia Driving License (v2013)
        Pair(200, "HU_IDCard_2000"), // Hungary ID card v2000
        Pair(201, "HU_IDCard_2015"), // Hungary ID card v2015
        Pair(202, "HU_DrivingLicense_2013"), // Hungary Driving License v2013
        Pair(210, "GB_DrivingLicense_2015"), // Great Britain Driving License (v2015)
        Pair(211, "GB_DrivingLicense_2007"), // Great Britain Driving License (v2007)
        Pair(212, "GB_DrivingLicense_1998"), // Great Britain Driving License (v1998)
        Pair(213, "GB_DrivingLicense_2014"), // Great Britain Driving License (v2014)
        Pair(225, "GB_DrivingLicense-PL_2015"), // Great Britain Driving License Paper Licence (v2015)
        Pair(223, "GB_DrivingLicense-PL_2007"), // Great Britain Driving License Paper Licence (v2007)
        Pair(222, "GB_DrivingLicense-PL_1998"), // Great Britain Driving License Paper Licence (v1998)
        Pair(224, "GB_DrivingLicense-PL_2014"), // Great Britain Driving License Paper Licence (v2014)
        Pair(1773, "GB_DrivingLicense_2022"), // Great Britain Driving Licence (v2022)
        Pair(220, "IE_Passport_2015"), // Ireland Passport
        Pair(221, "IE_DrivingLicense_2013"), // Ireland Driving License (v2013)
        Pair(230, "DK_DrivingLicense_1997"), // Denmark Driving License (v1997)
        Pair(231, "DK_DrivingLicense_2013"), // Denmark Driving License (v2013)
        Pair(240, "IS_DrivingLicense_2001"), // Iceland Driving License (v2001)
        Pair(241, "IS_DrivingLicense_2013"), // Iceland Driving License (v2013)
        Pair(250, "NO_DrivingLicense_1998"), // Norway Driving License (v1998)
        Pair(251, "NO_DrivingLicense_2007"), // Norway Driving License (v2007)
        Pair(252, "NO_DrivingLicense_2013"), // Norway Driving License (v2013)
        Pair(1730, "NO_IDCard_2020"), // Norway National identity card (v2020)
        Pair(260, "CZ_IDCard_2003"), // Czech ID card (v2003)
        Pair(261, "CZ_IDCard_2014"), // Czech ID card (v2014)
        Pair(262, "CZ_DrivingLicense_2013"), // Czech Driving License
        Pair(270, "SK_IDCard_2015"), // Slovakian ID card v2015
        Pair(271, "SK_DrivingLicense_2008"), // Slovakian Driving License v2008
        Pair(272, "SK_DrivingLicense_2013"), // Slovakian Driving License v2013
        Pair(1762, "CY_IDCard_2021"), // Cyprus Identity Card of citizen of the Republic v2021
        Pair(290, "CY_IDCard_2008"), // Cyprus Resident ID Card v2008
        Pair(291, "CY_IDCard_2015"), // Cyprus Resident ID Card v2015
        Pair(292, "CY_DrivingLicense_2015"), // Cyprus Driving License v2015
        Pair(280, "UA_IDCard_2016"), // Ukrainian ID card v2016
        Pair(300, "SI_IDCard_1998"), // Slovenian ID card v1998
        Pair(301, "SI_DrivingLicense_2013"), // Slovenian Driving License v2013
        Pair(302, "SI_DrivingLicense_2009"), // Slovenian Driving License v2009
        Pair(311, "GR_DrivingLicense_2013"), // Greece Driving License v2013
        Pair(320, "ES_DrivingLicense_2013"), // Spain Driving License v2013
        Pair(321, "ES_IDCard_2015"), // Spain ID card v2015
        Pair(322, "ES_IDCard_2006"), // Spain ID card v2006
        Pair(323, "ES_ResidencePermit_2010"), // Spain Residence permit v2010
        Pair(324, "ES_ResidencePermit_2011"), // Spain Residence permit v2011
        Pair(325, "ES_DrivingLicense_2004"), // Spain Driving License v2004
        Pair(326, "ES_ResidencePermit_2020"), // Spain Residence permit v2020+
        Pair(330, "EE_IDCard_2011"), // Estonian ID card
        Pair(331, "EE_DrivingLicense_2004"), // Estonian Driving License v2004
        Pair(332, "EE_DrivingLicense_2013"), // Estonian Driving License v2013
        Pair(1772, "ZA_IDCard_2013"), // ID card of South African republic (v2013)
        Pair(1771, "ZA_DrivingLicense_2004"), // Driving licence card of South African republic (v2004)
        Pair(340, "LV_IDCard_2012"), // Latvian ID card v2012
        Pair(350, "LT_IDCard_2002"), // Lithuanian ID card v2002
        Pair(351, "LT_IDCard_2009"), // Lithuanian ID card v2009
        Pair(360, "BA_IDCard_2003"), // Bosnia and Herzegovina ID card (v2003)
        Pair(361, "BA_IDCard_2013"), // Bosnia and Herzegovina ID card (v2013)
        Pair(370, "ME_IDCard_2008"), // Montenegro ID card v2008
        Pair(380, "LI_IDCard_1995"), // Liechtenstein ID card (v1995)
        Pair(381, "LI_IDCard_2009"), // Liechtenstein ID card v2009
        Pair(382, "LI_DrivingLicense_2003"), // Liechtenstein Driving License v2003
        Pair(390, "AL_IDCard_2009"), // Albania ID card v2009
        Pair(1767, "AD_ResidencePermit_2018"), // Andorra Residence permit v2018+
        Pair(400, "MD_IDCard_2015"), // Moldova ID card (v2015)
        Pair(410, "MK_IDCard_2007"), // Macedonia ID card v2007
        Pair(420, "RS_IDCard_2008"), // Serbia ID card v2008
        Pair(430, "MC_IDCard_2009"), // Mónaco ID card v2009
        Pair(440, "LU_IDCard_2014"), // Luxemburgo ID card v2014
        Pair(441, "LU_DrivingLicense_2013"), // Luxemburgo Driving License v2013
        Pair(450, "MT_IDCard_2002"), // Malta ID card (v2002)
        Pair(451, "MT_IDCard_2014"), // Malta ID card (v2014)
        Pair(452, "MT_DrivingLicense_2003"), // Malta Driving License (v2003)
        Pair(453, "MT_DrivingLicense_2013"), // Malta Driving License (v2013)
        Pair(460, "LV_DrivingLicense_2004"), // Latvian Driving License v2004
        Pair(461, "LV_DrivingLicense_2013"), // Latvian Driving License v2013
        Pair(470, "LT_DrivingLicense_2016"), // Lithuanian Driving License v2016
        Pair(471, "LT_DrivingLicense_2007"), // Lithuanian Driving License v2007
        Pair(480, "BY_DrivingLicense_2010"), // Belarus Driving License v2010
        Pair(490, "AD_DrivingLicense_1990"), // Andorra Driving License (v1990)
        Pair(500, "US-SC_DrivingLicense_2018"), // United States of South Carolina Driving License 2018
        Pair(501, "US-SC_DrivingLicense_2011"), // United States of South Carolina Driving License 2011

        Pair(510, "US-LA_DrivingLicense_2016"), // United States of Louisiana Driving License 2016
        Pair(511, "US-LA_DrivingLicense_2011"), // United States of Louisiana Driving License 2011
        Pair(511, "US-LA_DrivingLicense_2011"), // United States of Louisiana Driving License 2011

        Pair(520, "US-AR_DrivingLicense_2016"), // United States of Arkansas Driving License 2016
        Pair(521, "US-AR_DrivingLicense_2018"), // United States of Arkansas Driving License 2018

        Pair(530, "US-GA_DrivingLicense_2012"), // United States of Georgia Driving License 2012
        Pair(531, "US-GA_DrivingLicense_2007"), // United States of Georgia Driving License 2007

        Pair(540, "US-NC_DrivingLicense_2017"), // United States of Norcarolina Driving License 2017
        Pair(541, "US-NC_DrivingLicense_2007"), // United States of Norcarolina Driving License 2007

        Pair(550, "US-CO_DrivingLicense_2016"), // United States of Colorado Driving License 2016
        Pair(551, "US-CO_DrivingLicense_2011"), // United States of Colorado Driving License 2011

        Pair(560, "US-AZ_DrivingLicense_2016"), // United States of Arizona Driving License 2016
        Pair(561, "US-AZ_DrivingLicense_2004"), // United States of Arizona Driving License 2004
        Pair(562, "US-AZ_DrivingLicense_1996"), // United States of Arizona Driving License 1996
        Pair(563, "US-AZ_DrivingLicense_1990"), // United States of Arizona Driving License 1990

        Pair(570, "US-MS_DrivingLicense_2017"), // United States of Missiysipi Driving License 2017
        Pair(571, "US-MS_DrivingLicense_2001"), // United States of Missiysipi Driving License 2001

        Pair(580, "US-AL_DrivingLicense_2013"), // United States of Alabama Driving License 2013
        Pair(581, "US-AL_IDCard_2013"), // United States of Alabama ID 2013

        Pair(590, "US-KS_DrivingLicense_2017"), // United States of Kansas Driving License 2017
        Pair(591, "US-KS_DrivingLicense_2004"), // United States of Kansas Driving License 2004

        Pair(600, "US-OK_DrivingLicense_2018"), // United States of Oklahoma Driving License 2018

        Pair(610, "US-TX_DrivingLicense_2016"), // United States of Texas Driving License 2016
        Pair(611, "US-TX_IDCard_2016"), // United States of Texas ID 2016

        Pair(620, "US-NM_DrivingLicense_2014"), // United States of New Mexico Driving License 2014
        Pair(620, "US-NM_DrivingLicense_2014"), // United States of New Mexico Driving License 2014

        Pair(630, "US-CA_DrivingLicense_2018"), // United States of California Driving License 2018

        Pair(640, "US-NV_DrivingLicense_2014"), // United States of Neveda Driving License 2014

        Pair(650, "US-FL_DrivingLicense_2017"), // United States of Florida Driving License 2017

        Pair(670, "US-CT_DrivingLicense_2017"), // United States of Connecticut Driving License 2017

        Pair(690, "US-HI_DrivingLicense_2012"), // United States of Hawaii Driving License 2012
        Pair(691, "US-HI_DrivingLicense_2018"), // United States of Hawaii Driving License 2018

        Pair(760, "US-ME_DrivingLicense_2011"), // United States of Maine Driving License 2011

        Pair(710, "US-IL_DrivingLicense_2016"), // United States of Illinois Driving License 2016
        Pair(711, "US-IL_DrivingLicense_2007"), // United States of Illinois Driving License 2007

        Pair(720, "US-ID_DrivingLicense_2010"), // United States of Idaho Driving License 2010
        Pair(721, "US-ID_DrivingLicense_2017"), // United States of Idaho Driving License 2017
        Pair(722, "US-ID_DrivingLicense_2004"), // United States of Idaho Driving License 2004

        Pair(770, "US-MD_DrivingLicense_2016"), // United States of Maryland Driving License 2016
        Pair(771, "US-MD_DrivingLicense_2013"), // United States of Maryland Driving License 2013

        Pair(780, "US-MI_DrivingLicense_2017"), // United States of Michigan Driving License 2017

        Pair(730, "US-TN_DrivingLicense_2012"), // United States of Tennessee Driving License 2012
        Pair(731, "US-TN_DrivingLicense_2003"), // United States of Tennessee Driving License 2003

        Pair(740, "US-DC_DrivingLicense_2017"), // United States of District of Columbia Driving License 2017

        Pair(790, "US-MA_DrivingLicense_2018"), // United States of Massachusetts Driving License 2018
        Pair(791, "US-MA_DrivingLicense_2010"), // United States of Massachusetts Driving License 2010

        Pair(750, "US-AK_DrivingLicense_2014"), // United States of Alaska Driving License 2014
        Pair(751, "US-AK_DrivingLicense_2018"), // United States of Alaska Driving License 2018
        Pair(752, "US-AK_DrivingLicense_2005"), // United States of Alaska Driving License 2005

        Pair(810, "US-IN_DrivingLicense_2010"), // United States of Indiana Driving License 2010
        Pair(811, "US-IN_DrivingLicense_2017"), // United States of Indiana Driving License 2017

        Pair(830, "US-NE_DrivingLicense_2013"), // United States of Nebraska Driving License 2013

        Pair(850, "US-NH_DrivingLicense_2017"), // United States of New Hampshire Driving License 2017
        Pair(851, "US-NH_DrivingLicense_2006"), // United States of New Hampshire Driving License 2006

        Pair(860, "US-NY_DrivingLicense_2008"), // United States of New York Driving License 2008
        Pair(860, "US-NY_DrivingLicense_2008"), // United States of New York Driving License 2008

        Pair(880, "US-OH_DrivingLicense_2018"), // United States of Ohio Driving License 2018
        Pair(881, "US-OH_DrivingLicense_2014"), // United States of Ohio Driving License 2014
        Pair(882, "US-OH_DrivingLicense_2013"), // United States of Ohio Driving License 2013

        Pair(890, "US-WV_DrivingLicense_2013"), // United States of West Virginia Driving License 2013
        Pair(891, "US-WV_DrivingLicense_2005"), // United States of West Virginia Driving License 2005

        Pair(900, "US-UT_DrivingLicense_2016"), // United States of Utah Driving License 2016
        Pair(901, "US-UT_DrivingLicense_2006"), // United States of Utah Driving License 2006
        Pair(900, "US-UT_DrivingLicense_2016"), // United States of Utah Driving License 2016
        Pair(901, "US-UT_DrivingLicense_2006"), // United States of Utah Driving License 2006

        Pair(911, "AR_IDCard_2012"), // Argentine IDCard
        Pair(910, "AR_IDCard_2009"), // Argentine IDCard
        Pair(921, "US-SD_DrivingLicense_2010"), // United States of Sudakota Driving License 2010

        Pair(930, "US-WI_DrivingLicense_2015"), // United States of Wisconsin Driving License 2015
        Pair(931, "US-WI_DrivingLicense_2005"), // United States of Wisconsin Driving License 2005

        Pair(940, "US-PA_DrivingLicense_2017"), // United States of Pennsilvania license2017
        Pair(941, "US-PA_DrivingLicense_2011"), // United States of Pennsilvania license2011

        Pair(950, "US-VT_DrivingLicense_2014"), // United States of Vermont license2014
        Pair(951, "US-VT_DrivingLicense_2018"), // United States of Vermont license2018

        Pair(960, "US-VA_IDCard_2018"), // United States of Virginia Identity Card
        Pair(960, "US-VA_IDCard_2018"), // United States of Virginia Identity Card2018

        Pair(970, "US-WY_DrivingLicense_2014"), // United States of Wioming driving license 2014

        Pair(1000, "US-RI_DrivingLicense_2018"), // United States of Rhod Islan driving license 2018

        Pair(1010, "US-WA_DrivingLicense_2017"), // United States of Washington driving license 2017
        Pair(1011, "US-WA_DrivingLicense_2019"), // United States of Washington driving license 2019
        Pair(1012, "US-WA_DrivingLicense_2010"), // United States of Washington driving license 2010

        Pair(1020, "US-MO_DrivingLicense_2012"), // United States of Misuri driving license 2012
        Pair(1021, "US-MO_DrivingLicense_2004"), // United States of Misuri driving license 2004

        Pair(1030, "US-MT_DrivingLicense_2000"), // United States of Montana driving license 2000
        Pair(1031, "US-MT_DrivingLicense_2008"), // United States of Montana driving license 2008

        Pair(1120, "AU-WA_DrivingLicense_2014"), // Australia of West Australia driving license 2014
        Pair(1130, "AU-TAS_DrivingLicense_2015"), // Australia of Tasmania driving license 2015
        Pair(1140, "AU-QLD_DrivingLicense_2016"), // Australia of Queensland driving license 2016
        Pair(1150, "AU-QLD_DrivingLicense_2011"), // Australia of Queensland driving license 2011
        Pair(1160, "AU-NT_DrivingLicense_2006"), // Australia of Northern Territory driving license 2006
        Pair(1170, "AU-NSW_DrivingLicense_2013"), // Australia of New South Wales driving license 2013
        Pair(1180, "AU-SA_DrivingLicense_2014"), // Australia of South Australia driving license 2014
        Pair(1190, "AU-VIC_DrivingLicense_2009"), // Australia of Victoria driving license 2009
        Pair(1200, "AU-ACT_DrivingLicense_2011"), // Australia of Australian Capital Territory driving license 2011
        Pair(1210, "AU-WA_DrivingLicense_2011"), // Australia of West Australia driving license 2011
        Pair(1220, "CA-AB_DrivingLicense_2009"), // Canada of Alberta driving license 2009
        Pair(1221, "CA-AB_IDCard_2018"), // Canada of Alberta ID 2018
        Pair(1250, "CA-QC_DrivingLicense_2015"), // Canada of Quebec driving license 2015
        Pair(1260, "CA-SK_DrivingLicense_2016"), // Canada of Saskatchewan driving license 2016
        Pair(1261, "CA-SK_IDCard_2014"), // Canada of Saskatchewan ID card 2014
        Pair(1270, "CA-YT_DrivingLicense_2010"), // Canada of Yukon driving license 2010
        Pair(1280, "CA-PE_DrivingLicense_2017"), // Canada of Price Edward Island driving license 2017
        Pair(1290, "CA-ON_DrivingLicense_2007"), // Canada of Ontario driving license 2007
        Pair(1291, "CA-ON_IDCard_2011"), // Canada of Ontario ID card 2011
        Pair(1300, "CA-NU_DrivingLicense_2009"), // Canada of Nunavut Driving License 2009
        Pair(1310, "CA-MB_DrivingLicense_2014"), // Canada of Manitoba Driving License 2014
        Pair(1360, "CA-NS_DrivingLicense_2017"), // Canada of Nova Escocia Driving License 2017
        Pair(1341, "UY_IDCard_1999"), // Uruguay ID Card Old Cedula de Identidad v1999
        Pair(1340, "UY_IDCard_2015"), // Uruguay ID Card Cedula de Identidad v2015
        Pair(1350, "TR_IDCard_2016"), // Turkey ID Card v2016
        Pair(1390, "RU_DrivingLicense_2011"), // Russia driving license 2011
        Pair(1380, "US-CT_DrivingLicense_2009"), // United States of Connecticut driving license 2009
        Pair(1410, "US-KS_DrivingLicense_2012"), // United States of Kansas driving license 2012
        Pair(1420, "US-DE_DrivingLicense_2010"), // United States of Delaware driving license 2010
        Pair(1430, "US-IA_DrivingLicense_2013"), // United States of Iowa driving license 2013
        Pair(1431, "US-IA_DrivingLicense_2018"), // United States of Iowa driving license 2018
        Pair(1440, "US-FL_DrivingLicense_2010"), // United States of Florida driving license 2010
        Pair(1450, "US-CA_DrivingLicense_2008"), // United States of California driving license 2008
        Pair(1460, "US-RI_DrivingLicense_2008"), // United States of Rhode Island driving license 2008
        Pair(1470, "US-WI_DrivingLicense_2012"), // United States of Wisconsin driving license 2012
        Pair(1481, "US-MN_DrivingLicense_2004"), // United States of Minnesota driving license 2004
        Pair(1480, "US-MN_DrivingLicense_2018"), // United States of Minnesota driving license 2018

        Pair(1500, "NZ_DrivingLicense_2007"), // New Zealand driving license (v2007)
        Pair(1530, "CA-NT_DrivingLicense_2005"), // Canada of Northwest Territory driving license 2005
        Pair(1540, "CA-NL_DrivingLicense_2017"), // Canada of Newfoundland and Labrador driving license 2017
        Pair(1540, "CA-NL_DrivingLicense_2017"), // Canada of Newfoundland and Labrador driving license 2017
        Pair(1550, "CA-BC_DrivingLicense_2013"), // Canada of British Columbia driving license 2013
        Pair(1560, "CN_IDCard_2004"), // ID card of China (v2004)
        Pair(1581, "BR_DrivingLicense_2017"), // DRIVING LICENSE OF BRAZIL (v2017)
        Pair(1580, "BR_DrivingLicense_2019"), // DRIVING LICENSE OF BRAZIL (v2019)
        Pair(1582, "BR_IDCard_2014"), // IDENTITY CARD OF BRAZIL (v2014)

        Pair(1570, "US-DE_DrivingLicense_2018"), // United States of Delaware driving license 2018
        Pair(1592, "US-KY_DrivingLicense_2019"), // United States of Kentucky driving license 2019
        Pair(1593, "US-KY_DrivingLicense_2012"), // United States of Kentucky driving license 2012
        Pair(1602, "US-NJ_DrivingLicense_2011"), // United States of New Jersey driving license 2011
        Pair(1612, "US-ND_DrivingLicense_2018"), // United States of North Dakota driving license 2018
        Pair(1613, "US-ND_DrivingLicense_2006"), // United States of North Dakota driving license 2006
        Pair(1612, "US-ND_DrivingLicense_2018"), // United States of North Dakota driving license 2018
        Pair(1613, "US-ND_DrivingLicense_2006"), // United States of North Dakota driving license 2006
        Pair(1700, "PA_IDCard_2010"), // Panama of ID card (v2010)
        Pair(1701, "MY_IDCard_2012"), // Malasya of ID card (v2012)
        Pair(1704, "PH_DrivingLicense_2017"), // Philippines of Driving License 2017
        Pair(1706, "PH_IDCard_2011"), // Philippines of ID card 2011
        Pair(1707, "PH_IDCard_2015"), // Philippines of ID card 2015
        Pair(1708, "PH_IDCard_2016"), // Philippines of ID card 2016
        Pair(1709, "PH_IDCard-PO_2016"), // Philippines of Postal ID 2016

        Pair(1614, "US_IDCard-MilitaryRS_1993"), // United States of Military ID card RS (1993)
        Pair(1615, "US_IDCard-MilitaryRT_1993"), // United States of Military ID card RT (1993)
        Pair(1616, "US_IDCard-MilitaryRR_1993"), // United States of Military ID card RR (1993)

        Pair(1724, "US_ResidencePermit_2017"), // United States of Temporary Stay Permit (v2017)
        Pair(1726, "IT_HealthCard_2004"), // Italian Tessera Europea Assicurazione Malattia (v2004)
        Pair(1723, "CO_IDCard_2020"), // Colombian TI card (v2020)
        Pair(1724, "US_ResidencePermit_2017"), // US Temporary Stay Permit (v2017)
        Pair(1776, "IT_HealthCard_2022"), // Italian Tessera Europea Assicurazione Malattia (v2022)
        Pair(1774, "GB_DrivingLicense_2012"), // UK Driving licence (v2012)

        Pair(9000, "XX_XX_XXXX"), // Document of any country and any type version

        // Passport properties
        Pair(9001, "XX_Passport_YYYY") // Passport of any country
    )

    /**
     * Gets the Document Id given a Legacy Id.
     *
     * @param legacyId Legacy ID to retrieve corresponding document Id.
     *
     * @return The corresponding document Id or null if not exist.
     */
    @JvmStatic
    fun getDocumentIdFromLegacyId(legacyId: Int): String? {
        // Direct hash lookup; any Int is accepted, and a key not in the table, such as 0 or a
        // negative number, returns null rather than throwing. Because the mapping is many-to-one,
        // a round trip is not guaranteed to return the starting number. For example, 322 gives
        // "ES_IDCard_2006", which maps back to 1, and 9001 gives "XX_Passport_YYYY", which maps
        // back to 11.
        return legacyIdToDocumentIdMap[legacyId]
    }

    /**
     * Gets the Legacy Id given the Document Id.
     *
     * @param documentId Document ID to retrieve corresponding Legacy Id.
     *
     * @return The corresponding Legacy Id or null if not exist.
     */
    @JvmStatic
    fun getLegacyIdFromDocumentId(documentId: String): Int? {
        // The reverse direction is not a plain inverse of the table, because several legacy ids
        // share one document id. The four Spanish ids below are pinned to the low legacy ids 1, 2,
        // 3 and 10, rather than to their later duplicates 322, 321, 324 and 323. That result then
        // does not depend on where those pairs sit in the table. Any other id goes to a scan that
        // returns whichever matching key comes first. Matching is exact and case-sensitive, so
        // "es_idcard_2006" gives null.
        return when (documentId) {
            "ES_IDCard_2006" -> {
                // Pinned so the result stays 1 even though 322 maps to the same document id.
                1 // Match to legacyId 1
            }

            "ES_IDCard_2015" -> {
                // Pinned so the result stays 2 even though 321 maps to the same document id.
                2 // Match to legacyId 2
            }

            "ES_ResidencePermit_2011" -> {
                // Pinned so the result stays 3 even though 324 maps to the same document id.
                3 // Match to legacyId 3
            }

            "ES_ResidencePermit_2010" -> {
                // Pinned so the result stays 10 even though 323 maps to the same document id.
                10 // Match to legacyId 10
            }

            else -> {
                // Linear scan over every entry on each call, in insertion order; the first entry
                // whose value equals documentId wins. For "XX_Passport_YYYY" this gives 11, not
                // 9001, because 11 is inserted first. Likewise "AR_IDCard_2012" gives 14, not 911,
                // and "CY_IDCard_2021" gives 1762. No value in the table is empty, so an empty or
                // unknown id finds no entry, and firstOrNull followed by ?.key yields null.
                // Reordering the table, or adding a pair with an existing value ahead of the
                // current first one, changes the number returned here.
                legacyIdToDocumentIdMap.entries.firstOrNull { it.value == documentId }?.key
            }
        }
    }
}
