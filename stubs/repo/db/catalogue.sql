-- Sample rows of the stand-in catalogue. The tables come from MediaDatabase.onCreate; the build
-- (tools/prepare.py) runs that schema and then these rows into target/repo/db/catalogue.db.
-- type: 1 movie, 2 serie. rating and popularity are TEXT, as the schema declares them.
INSERT INTO table_poster_mini (id, id_tmdb, title, image, date, rating, keywords, type) VALUES
 (1, 5001, 'El último faro', '/posters/1.png', '2019-05-10', '7.8', 'el ultimo faro drama costa', 1),
 (2, 5002, 'Noche de tormenta', '/posters/2.png', '2021-11-03', '6.4', 'noche de tormenta accion misterio', 1),
 (3, 5003, 'Camino al sur', '/posters/3.png', '2015-02-20', '8.1', 'camino al sur drama viaje', 1),
 (4, 5004, 'La ciudad dormida', '/posters/4.png', '2023-07-14', '5.9', 'la ciudad dormida comedia', 1),
 (5, 7001, 'Hermanos de sangre', '/posters/5.png', '2018-09-01', '8.6', 'hermanos de sangre drama accion', 2),
 (6, 7002, 'Puerto perdido', '/posters/6.png', '2020-03-15', '7.2', 'puerto perdido misterio costa', 2),
 (7, 7003, 'Estación cero', '/posters/7.png', '2022-10-30', '6.8', 'estacion cero accion', 2);
INSERT INTO table_genre (id, title) VALUES (1, 'Acción'), (2, 'Drama'), (3, 'Comedia'), (4, 'Misterio');
INSERT INTO table_genres_posters (poster_id, genre_id) VALUES
 (1, 2), (2, 1), (2, 4), (3, 2), (4, 3), (5, 2), (5, 1), (6, 4), (7, 1);
INSERT INTO table_actor (id, name, image, birthday, place, popularity, bio) VALUES
 (1, 'Lucía Ferrer', '/actors/1.png', '1985-04-12', 'Valencia, España', '21.3', 'Actriz de cine y televisión.'),
 (2, 'Marco Salas', '/actors/2.png', '1978-11-02', 'Lima, Perú', '12,5', 'Actor de teatro y cine.'),
 (3, 'Elena Ríos', '/actors/3.png', '1992-06-30', 'Bogotá, Colombia', '9.8', 'Actriz y guionista.'),
 (4, 'Tomás Vidal', '/actors/4.png', '1969-01-21', 'Rosario, Argentina', '3.1', 'Actor de reparto.');
INSERT INTO table_actor_posters (id_poster, id_actor, position) VALUES
 (1, 1, 1), (3, 1, 1), (5, 1, 2), (2, 2, 1), (5, 2, 1), (6, 3, 1), (7, 3, 1), (4, 4, 1);
INSERT INTO table_networks (id, name, image) VALUES
 (1, 'Canal Norte', '/networks/1.png'), (2, 'Onda TV', '/networks/2.png'), (3, 'Cinemar', '/networks/3.png');
INSERT INTO table_networks_posters (poster_id, networks_id) VALUES
 (5, 1), (6, 1), (7, 2), (1, 3), (3, 3), (4, 3);
