-- Bundled database (assets/database/mahabharat.db3). Rebuild with:
--   rm -f src/main/assets/database/mahabharat.db3
--   sqlite3 src/main/assets/database/mahabharat.db3 < src/main/sql/mahabharat.sql
-- Column order matters: DatabaseHelper and the fragments read columns by position.
-- Stored text is plain (util.StringCipher returns it unchanged).
PRAGMA user_version = 2;
BEGIN TRANSACTION;

CREATE TABLE tbl_test (id INTEGER PRIMARY KEY, value TEXT);
INSERT INTO tbl_test VALUES (1, 'sample-key');

CREATE TABLE tbl_videos (episodeNo INTEGER PRIMARY KEY, title TEXT, videoId TEXT, thumbUrl TEXT, duration INTEGER);
INSERT INTO tbl_videos VALUES (1, 'Episode 1', 'http://127.0.0.1:18080/video1.mp4', 'http://127.0.0.1:18080/thumb.png', 1245000);
INSERT INTO tbl_videos VALUES (2, 'Episode 2', 'http://127.0.0.1:18080/video2.mp4', 'http://127.0.0.1:18080/thumb.png', 1302000);
INSERT INTO tbl_videos VALUES (3, 'Episode 3', 'http://127.0.0.1:18080/video3.mp4', 'http://127.0.0.1:18080/thumb.png', 1187000);

CREATE TABLE tbl_katha (id INTEGER PRIMARY KEY, title TEXT, description TEXT);
INSERT INTO tbl_katha VALUES (1, 'Story 1', 'The first story tells how the journey began.');
INSERT INTO tbl_katha VALUES (2, 'Story 2', 'The second story tells of a long contest between two families.');
INSERT INTO tbl_katha VALUES (3, 'Story 3', 'The third story tells how the contest ended.');

-- Rows with the same startWith are adjacent: the list groups them into one section.
CREATE TABLE tbl_characters (id INTEGER PRIMARY KEY, startWith TEXT, name TEXT, description TEXT);
INSERT INTO tbl_characters VALUES (1, 'A', 'Character A', 'Character A leads the first family.');
INSERT INTO tbl_characters VALUES (2, 'A', 'Character Ab', 'Character Ab is the younger sibling of Character A.');
INSERT INTO tbl_characters VALUES (3, 'B', 'Character B', 'Character B teaches both families.');
INSERT INTO tbl_characters VALUES (4, 'C', 'Character C', 'Character C leads the second family.');
INSERT INTO tbl_characters VALUES (5, 'C', 'Character Cd', 'Character Cd advises Character C.');

CREATE TABLE tbl_questions (id INTEGER PRIMARY KEY, question TEXT);
CREATE TABLE tbl_answers (id INTEGER PRIMARY KEY, questionId INTEGER, answer TEXT, isCorrect INTEGER);
INSERT INTO tbl_questions VALUES (1, 'Question 1: which answer is right?');
INSERT INTO tbl_answers VALUES (1, 1, 'Answer 1A', 1);
INSERT INTO tbl_answers VALUES (2, 1, 'Answer 1B', 0);
INSERT INTO tbl_answers VALUES (3, 1, 'Answer 1C', 0);
INSERT INTO tbl_answers VALUES (4, 1, 'Answer 1D', 0);
INSERT INTO tbl_questions VALUES (2, 'Question 2: which answer is right?');
INSERT INTO tbl_answers VALUES (5, 2, 'Answer 2A', 0);
INSERT INTO tbl_answers VALUES (6, 2, 'Answer 2B', 1);
INSERT INTO tbl_answers VALUES (7, 2, 'Answer 2C', 0);
INSERT INTO tbl_answers VALUES (8, 2, 'Answer 2D', 0);
INSERT INTO tbl_questions VALUES (3, 'Question 3: which answer is right?');
INSERT INTO tbl_answers VALUES (9, 3, 'Answer 3A', 0);
INSERT INTO tbl_answers VALUES (10, 3, 'Answer 3B', 0);
INSERT INTO tbl_answers VALUES (11, 3, 'Answer 3C', 1);
INSERT INTO tbl_answers VALUES (12, 3, 'Answer 3D', 0);
INSERT INTO tbl_questions VALUES (4, 'Question 4: which answer is right?');
INSERT INTO tbl_answers VALUES (13, 4, 'Answer 4A', 0);
INSERT INTO tbl_answers VALUES (14, 4, 'Answer 4B', 0);
INSERT INTO tbl_answers VALUES (15, 4, 'Answer 4C', 0);
INSERT INTO tbl_answers VALUES (16, 4, 'Answer 4D', 1);
INSERT INTO tbl_questions VALUES (5, 'Question 5: which answer is right?');
INSERT INTO tbl_answers VALUES (17, 5, 'Answer 5A', 1);
INSERT INTO tbl_answers VALUES (18, 5, 'Answer 5B', 0);
INSERT INTO tbl_answers VALUES (19, 5, 'Answer 5C', 0);
INSERT INTO tbl_answers VALUES (20, 5, 'Answer 5D', 0);
INSERT INTO tbl_questions VALUES (6, 'Question 6: which answer is right?');
INSERT INTO tbl_answers VALUES (21, 6, 'Answer 6A', 0);
INSERT INTO tbl_answers VALUES (22, 6, 'Answer 6B', 1);
INSERT INTO tbl_answers VALUES (23, 6, 'Answer 6C', 0);
INSERT INTO tbl_answers VALUES (24, 6, 'Answer 6D', 0);
INSERT INTO tbl_questions VALUES (7, 'Question 7: which answer is right?');
INSERT INTO tbl_answers VALUES (25, 7, 'Answer 7A', 0);
INSERT INTO tbl_answers VALUES (26, 7, 'Answer 7B', 0);
INSERT INTO tbl_answers VALUES (27, 7, 'Answer 7C', 1);
INSERT INTO tbl_answers VALUES (28, 7, 'Answer 7D', 0);
INSERT INTO tbl_questions VALUES (8, 'Question 8: which answer is right?');
INSERT INTO tbl_answers VALUES (29, 8, 'Answer 8A', 0);
INSERT INTO tbl_answers VALUES (30, 8, 'Answer 8B', 0);
INSERT INTO tbl_answers VALUES (31, 8, 'Answer 8C', 0);
INSERT INTO tbl_answers VALUES (32, 8, 'Answer 8D', 1);
INSERT INTO tbl_questions VALUES (9, 'Question 9: which answer is right?');
INSERT INTO tbl_answers VALUES (33, 9, 'Answer 9A', 1);
INSERT INTO tbl_answers VALUES (34, 9, 'Answer 9B', 0);
INSERT INTO tbl_answers VALUES (35, 9, 'Answer 9C', 0);
INSERT INTO tbl_answers VALUES (36, 9, 'Answer 9D', 0);
INSERT INTO tbl_questions VALUES (10, 'Question 10: which answer is right?');
INSERT INTO tbl_answers VALUES (37, 10, 'Answer 10A', 0);
INSERT INTO tbl_answers VALUES (38, 10, 'Answer 10B', 1);
INSERT INTO tbl_answers VALUES (39, 10, 'Answer 10C', 0);
INSERT INTO tbl_answers VALUES (40, 10, 'Answer 10D', 0);
INSERT INTO tbl_questions VALUES (11, 'Question 11: which answer is right?');
INSERT INTO tbl_answers VALUES (41, 11, 'Answer 11A', 0);
INSERT INTO tbl_answers VALUES (42, 11, 'Answer 11B', 0);
INSERT INTO tbl_answers VALUES (43, 11, 'Answer 11C', 1);
INSERT INTO tbl_answers VALUES (44, 11, 'Answer 11D', 0);
INSERT INTO tbl_questions VALUES (12, 'Question 12: which answer is right?');
INSERT INTO tbl_answers VALUES (45, 12, 'Answer 12A', 0);
INSERT INTO tbl_answers VALUES (46, 12, 'Answer 12B', 0);
INSERT INTO tbl_answers VALUES (47, 12, 'Answer 12C', 0);
INSERT INTO tbl_answers VALUES (48, 12, 'Answer 12D', 1);

COMMIT;
