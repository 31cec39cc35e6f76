/*
 * Holds the quiz content as three parallel arrays (question texts, four answer choices per
 * question, and the correct answer text) and hands them out one field at a time through
 * index-based getters. One index selects the same question across all three arrays, so the arrays
 * must stay aligned: inserting, removing or reordering a question means making the same change at
 * the same position in the options rows and in the answers. For example, index 2 gives "Which of
 * these countries borders Zambia?", getChoice3(2) gives "Malawi", and getCorrectAnswer(2) also
 * gives "Malawi".
 */
package com.rentano.triviaafricazambia;

/**
 * The class keeps no state beyond the arrays, and none of the getters checks its index. A caller
 * that picks a question index must keep it below QuestionArray.length and use that same index for
 * the choice and answer getters. QuestionArray and correctAnswersArray are public and can be
 * changed from outside the class, while the choices are reachable only through the getChoice
 * methods.
 */
public class AllQuestions {
    //question array
public String QuestionArray[] = {

        "What is Zambia's motto?",
    "Where in Africa is Zambia?",
    "Which of these countries borders Zambia?",
    "Which of these countries does NOT share a border Zambia?",
    "What is the capital city of Zambia?",

    "What is the Zambian national anthem?",
    "Which two regions have the highest concentration of the population?",
    "Who originally inhabited the region known as Zambia?",
    "What year was Northern Rhodesian formed?",
    "What is the official language in Zambia?",
    "What is the Zambian football national team called?",
    "Bwanji?",
    "When did Zambia gain independence?",
    "Who became the inaugural president of Zambia upon independence?",
    "Who colonised Zambia?",
    "What does UNIP stand for?",
    "Who succeeded President Kenneth Kaunda as president of Zambia?",
    "When was Frederick Chiluba inaugurated as president of Zambia?",
    "How many presidents has Zambia had?",
    "What is the population (estimate) of Zambia?",
    "Approximately, how big is Zambia?",
    "What is Zambia's currency?",
    "What is the calling code for Zambia?",
    "Where is the name Zambia derived from?",
    "How many provinces is Zambia divided into?",
    "What river supplies the Victoria Falls?",
    "What is the national bird of Zambia?",
    "On the Zambian flag, what does the green colour represent?",
    "On the Zambian flag, what does the red colour represent?",
    "On the Zambian flag, what does the orange colour represent?",
    "On the Zambian flag, what does the black colour represent?",
    "On the Zambian flag, what does the bird represent?",
    "Which is the largest group of people in Zambia?",
    "Which of these is a Zambian language?",
    "Which of these is NOT a Zambian language?",
    "Most people in Zambia are religious but what religion has the highest amount of people?",
    "What is Zambia's principle mineral export?",
    "What staple food is widely eaten in Zambia?",
    "In what year did Zambia win the African Cup of Nations?",

    "What is the most popular sport in Zambia?",
    "What music genre emerged in Zambia in the 1970s?",
    "Kalusha Bwalya is known as ______",
    "What is Macky 2's real name?",
    "Mirriam Mukape is also known as ________",
    "Kondwani Kaira is a zambian hiphop musician, but what is his stage name?",
    "Which of these people is a Zambian socialite?",
    "What is Zambia's national television network?",
    "What river runs along the border with the Democratic Republic of Congo?",
    "Which people celebrate the Kuomboka ceremony?",
    "What Zambian traditional ceremony is prominent in the Nyanja-Chewa areas?",
    "What ceremony is celebrated in the first week of October in North West Zambia?"

};
/**
 * Each row holds the four choices for the question at the same index, in display order. getChoice1
 * to getChoice4 read fixed columns 0 to 3, so every row needs at least four entries, or those
 * getters throw ArrayIndexOutOfBoundsException. For example, row 1 is Northern, Southern, Central
 * and Western Africa for "Where in Africa is Zambia?".
 */
private  String [][] OptionsArray = {
        {"One Zambia One Nation", "One Nation Under God", "One Nation is Zambia", "Zambia Forever"},
        {"Northern Africa","Southern Africa", "Central Africa","Western Africa"},
        {"Uganda", "Kenya","Malawi", "Rwanda"},
        {"Angola", "Namibia", "Mozambique", "Uganda"},
        {"Lusaka","Chipata", "Ndola", "Kitwe"},

        {"Zambia United","Stand and Sing Oh Zambia", "Chipolopolo", "Kapiripiri Kandi"},
        {"Eastern & Northern","Western & Copperbelt", "Central & Copperbelt","Copperbelt & Southern"},
        {"Bantu", "European", "Egyptian", "Khoisan"},
        {"1911", "1890", "1899", "1953"},
        {"Spanish", "English","French", "Portuguese"},
        {"Zambias", "Super Eagles","Chipolopolo Boys", "Bafana Bafana"},
        {"Yes", "No","eh?", "Bwino"},
        {"24 October 1964","25 October 1964","26 October 1964","27 October 1964"},
        {"Michael Sata","Kenneth Kaunda", "Frederick Chiluba", "Rupiah Banda"},
        {"Spanish","South Africa","British", "French"},
        {"United Nations Inaugural Party","United Nation In Parties", "Undivided In Principle", "United National Independence Party"},
        {"Frederick Chiluba", "Levy Mwanawasa", "Rupiah Banda", "Edgar Lungu"},
        {"1990","1991", "1992", "1993"},
        {"4","5", "6", "7"},
        {"12 million","14 million","16 million","18 million"},
        {"750 000 km2","350 000km2","1 500 000 km2","900 000 km2"},
        {"Pula","Kwacha", "Dollar", "Shilling"},
        {"263", "267","260", "264"},
        {"British named it", "A Zambian folktale", "By concensus", "The Zambezi River"},
        {"Ten", "Twelve","Seven", "Twenty"},
        {"Luapula River", "Zambezi River", "Luangwa River", "Kafue Rvier"},
    {"Black Heron","Alpine Swift","African Fish Eagle","Common Ostrich"},
    {"Mineral Wealth","People of Zambia", "Freedom", "Natural Resources"},
    {"Struggle for freedom","Mineral Wealth", "People of Zambia", "Unity"},
    {"People of Zambia","Mineral Wealth", "Agriculture", "Freedom"},
    {"Natural Resources","Freedom", "People of Zambia", "The Night"},
    {"People of Zambia","Flight", "Struggle for freedom", "Freedom"},
    {"Bemba", "Tonga","Chewa", "Lozi"},
    {"Ndebele", "Luvale","Sotho", "Zulu"},
    {"Lunda", "Swaka","Tswana", "Swahili"},
    {"Animism","Hinduism", "Islam","Christianity"},
    {"Copper", "Gold","Diamond", "Cobalt"},
    {"Pasta","Nshima","Rice", "Potatoes"},
    {"2004","2013","2012","2017"},
    {"Rugby", "Tennis","Cricket", "Football"},
    {"Zamrock", "Zampop","Zamreggae", "Zam"},
    {"Best Kalu", "Great Kalu","Only Kalu", "Greatest Bwa"},
    {"Kondwani Kaira", "Fumba Chama","Mulaza Kaira", "Mwila Musonda"},
    {"Kantu", "Cleo Ice Queen","Sampa the great", "Mampi"},
    {"Chef 187", "Macky 2","Slap Dee", "B Flow"},
    {"Zodwa wabantu","Huddah Monroe","Iris Kaingu","Zari Hassan"},
    {"ABC", "ZTV","ZBC", "ZNBC"},
    {"Luapula", "Luangwa","Kafue", "Chambeshi"},
    {"Chewa People","Lozi People","Tonga People","Swaka People"},
    {"Lwiindi","Mutomboko","Ncwala","Kuomboka"},
    {"Shimunenga", "Chibwela Kumushi","Ncwala", "Mbunda Lukwakwa"},

};

/**
 * Each entry is the exact text of one of the four choices in the matching options row, not the
 * choice's position. A choice counts as the answer only if its text matches character for
 * character. For example, entry 25 is "Zambezi River", which equals column 1 of row 25 and so is
 * what getChoice2(25) returns. A typo in either the choice or the answer would leave that question
 * with no matching choice.
 */
public String[] correctAnswersArray ={

        "One Zambia One Nation",
        "Southern Africa",
        "Malawi",
        "Uganda",
        "Lusaka",

        "Stand and Sing Oh Zambia",
        "Central & Copperbelt",
        "Khoisan",
        "1911",
        "English",
        "Chipolopolo Boys",
        "Bwino",
        "24 October 1964",
        "Kenneth Kaunda",
        "British",
        "United National Independence Party",
        "Frederick Chiluba",
        "1991",
        "6",
        "18 million",
        "750 000 km2",
        "Kwacha",
        "260",
        "The Zambezi River",
        "Ten",
        "Zambezi River",
        "African Fish Eagle",
        "Natural Resources",
        "Struggle for freedom",
        "Mineral Wealth",
        "People of Zambia",
        "Freedom",
        "Bemba",
        "Luvale",
        "Tswana",
        "Christianity",
        "Copper",
        "Nshima",
        "2012",

        "Football",
        "Zamrock",
        "Great Kalu",
        "Mulaza Kaira",
        "Mampi",
        "Chef 187",
        "Iris Kaingu",
        "ZNBC",
        "Luapula",
        "Lozi People",
        "Ncwala",
        "Mbunda Lukwakwa"


};

/**
 * Index the question text directly, so an index outside 0 to QuestionArray.length - 1 throws
 * ArrayIndexOutOfBoundsException rather than returning null.
 */
public  String getQuestion(int indx){
    return QuestionArray[indx];
}

/**
 * Return column 0 of the options row for this index; an out-of-range row index throws just as
 * getQuestion does.
 */
public String getChoice1(int indx){
    return OptionsArray[indx][0];
}

/**
 * Return column 1, the second choice shown for this question.
 */
public String getChoice2(int indx){
    return OptionsArray[indx][1];
}

/**
 * Return column 2, the third choice.
 */
public String getChoice3(int indx){
    return OptionsArray[indx][2];
}

/**
 * Return column 3, the fourth choice; a row with fewer than four entries would fail only here.
 */
public String getChoice4(int indx){
    return OptionsArray[indx][3];
}

/**
 * Return the expected answer text, which callers compare against the chosen option's text for the
 * same index.
 */
public String getCorrectAnswer(int indx){
    return correctAnswersArray[indx];
}



}
